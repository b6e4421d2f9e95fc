/*
 * Counts the .java files under the project base directory and sorts each of their lines into
 * blank, comment or other before printing the totals. findSourceFiles must run first, because
 * countFiles and countLines both read the collection it stores, and the three counters are only
 * ever incremented.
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
 * @goal java-statistic
 * @requiresDependencyResolution test
 * @description true
 */
public class JavaSourceStatisticMojo extends AbstractMojo {
    /**
     * Each trimmed line adds to exactly one of the three line counters, which is why the printed
     * Total is their sum.
     */
    private long whiteLines;
    private long commentLines;
    private long normalLines;
    private long javaFilesCount;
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
        System.out.println("Java Source File Count: " + javaFilesCount);
        System.out.println("White Lines: " + whiteLines);
        System.out.println("Comment Lines: " + commentLines);
        System.out.println("Normal Lines: " + normalLines);
        System.out.println("Total: " + (whiteLines + commentLines + normalLines));
        System.out.println("-----------------");
    }

    private void countFiles() {
        javaFilesCount = sourceFiles.size();
    }

    private void findSourceFiles(File file) throws MojoExecutionException {
        // Walks every subdirectory and keeps files whose name ends in .java.
        sourceFiles = FileUtils.listFiles(file, new String[]{"java"}, true);
    }

    private void countLines() {
        for (File file : sourceFiles) {
            String s;
            // Block-comment state starts false for each file.
            boolean isBlockComments = false;
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                while ((s = br.readLine()) != null) {
                    s = s.trim();
                    // A line starting with // counts as a comment even inside an open block, and
                    // it leaves the block state unchanged.
                    if (s.startsWith("//")) {
                        commentLines++;
                        continue;
                    } else if (s.startsWith("/*")) {
                        // a comment closed on its opening line does not continue
                        isBlockComments = s.indexOf("*/", 2) < 0;
                        commentLines++;
                        continue;
                    } else if (isBlockComments && s.endsWith("*/")) {
                        isBlockComments = false;
                        commentLines++;
                        continue;
                    }
                    if (isBlockComments) {
                        commentLines++;
                        continue;
                    } 
                    // Because lines are trimmed first, a line of only spaces or tabs counts as
                    // blank.
                    if (s.equals("")) {
                        whiteLines++;
                        isBlockComments = false;
                        continue;
                    } 
                    normalLines++;
                    isBlockComments = false;
                }
            } catch (IOException e) {
                // Errors are logged rather than thrown, so one unreadable file does not stop the
                // goal or drop the counts from the other files.
                getLog().error(e);
            }
        }
    }

    public void setBasedir(File basedir) {
        this.basedir = basedir;
    }
}
