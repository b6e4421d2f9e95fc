/*
 * Counts the .css files anywhere under the project base directory, sorts each of their lines into
 * blank, comment or other, and prints the totals. execute runs the steps in order: findSourceFiles
 * fills sourceFiles, and countFiles and countLines then read it, while countLines only ever adds
 * to the counters.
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
 * @goal css-statistic
 * @requiresDependencyResolution test
 * @description true
 */
public class CssSourceStatisticMojo extends AbstractMojo {
    /**
     * Running totals across all files; the printed Total is their sum, and each line read lands in
     * exactly one of them.
     */
    private long whiteLines;
    private long commentLines;
    private long normalLines;
    private long cssFilesCount;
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
        System.out.println("Css Source File Count: " + cssFilesCount);
        System.out.println("White Lines: " + whiteLines);
        System.out.println("Comment Lines: " + commentLines);
        System.out.println("Normal Lines: " + normalLines);
        System.out.println("Total: " + (whiteLines + commentLines + normalLines));
        System.out.println("-----------------");
    }

    private void countFiles() {
        cssFilesCount = sourceFiles.size();
    }

    private void findSourceFiles(File file) throws MojoExecutionException {
        // Recursive search, so files ending in .css in any subdirectory are collected.
        sourceFiles = FileUtils.listFiles(file, new String[]{"css"}, true);
    }

    private void countLines() {
        for (File file : sourceFiles) {
            String s;
            // The comment state is reset for each file, so a comment left open at the end of one
            // file does not carry into the next.
            boolean isBlockComments = false;
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                while ((s = br.readLine()) != null) {
                    s = s.trim();
                    if (s.startsWith("/*")) {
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
                    if (s.equals("")) {
                        whiteLines++;
                        isBlockComments = false;
                        continue;
                    } 
                    normalLines++;
                    isBlockComments = false;
                }
            } catch (IOException e) {
                // A read failure is logged and the loop moves on to the next file; lines already
                // counted from that file stay in the totals.
                getLog().error(e);
            }
        }
    }

    public void setBasedir(File basedir) {
        this.basedir = basedir;
    }
}
