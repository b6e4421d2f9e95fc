/*
 * Counts the .xhtml files under the project base directory and sorts each of their lines into
 * blank, comment or other, printing the totals at the end. execute calls findSourceFiles first,
 * because countFiles and countLines both read the collection it stores, and the counters are only
 * ever added to.
 */
package net.java.dev.rennerex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;

/**
 * @goal xhtml-statistic
 * @requiresDependencyResolution test
 * @description true
 */

public class XhtmlSourceStatisticMojo extends AbstractMojo {
    /**
     * Every line read is added to exactly one of these three counters, so Total is their sum.
     */
    private long whiteLines;
    private long commentLines;
    private long normalLines;
    private long xhtmlFilesCount;
    private Collection<File> sourceFiles;
    
    /**
     * @parameter expression="${project.basedir}"
     * @required
     * @readonly
     */
    private File basedir;
    
    public void execute() throws MojoExecutionException {
        findSourceFiles(basedir);
        countFiles();
        countLines();
        
        System.out.println("-----------------");
        System.out.println("XHTML Source File Count: " + xhtmlFilesCount);
        System.out.println("White Lines: " + whiteLines);
        System.out.println("Comment Lines: " + commentLines);
        System.out.println("Normal Lines: " + normalLines);
        System.out.println("Total: " + (whiteLines + commentLines + normalLines));
        System.out.println("-----------------");
    }
    
    private void countFiles() {
        xhtmlFilesCount = sourceFiles.size();
    }
    
    private void findSourceFiles(File file) throws MojoExecutionException {
        // Collects files ending in .xhtml from the base directory and all of its subdirectories.
        sourceFiles = FileUtils.listFiles(file, new String[]{"xhtml"}, true);
    }
    
    private void countLines() {
        for (File file : sourceFiles) {
            String s;
            // The comment flag is reset for each file, so an unclosed comment does not carry into
            // the next file.
            boolean isBlockComments = false;
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                while ((s = br.readLine()) != null) {
                    s = s.trim();
                    // A comment starts only on a line that begins with the opener; for "<!-- x
                    // -->" the search from index 4 finds the closer at 7, so the flag stays false.
                    if (s.startsWith("<!--")) {
                        // a comment closed on its opening line does not continue
                        isBlockComments = s.indexOf("-->", 4) < 0;
                        commentLines++;
                        continue;
                    } else if (isBlockComments && s.endsWith("-->")) {
                        isBlockComments = false;
                        commentLines++;
                        continue;
                    }
                    if (isBlockComments) {
                        commentLines++;
                        continue;
                    } 
                    // Lines are trimmed first, so a line holding only whitespace counts as blank.
                    if (s.equals("")) {
                        whiteLines++;
                        isBlockComments = false;
                        continue;
                    } 
                    normalLines++;
                    isBlockComments = false;
                }
            } catch (IOException e) {
                // A read failure is logged and the loop moves on to the next file; counts already
                // taken from the failed file remain.
                getLog().error(e);
            }
        }
    }
    
    public void setBasedir(File basedir) {
        this.basedir = basedir;
    }
}
