/*
 * Walks the directories under the project base directory and files them in one of two sets: those
 * directly holding a .java file, and those with no visible entries. It then prints both counts,
 * their sum and each empty path. execute calls findPackages, which fills the sets recursively,
 * before countPackages, which reads only the set sizes, so the two must run in that order.
 */
package net.java.dev.rennerex;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;
import java.util.Set;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;

/**
 * @goal package-statistic
 * @requiresDependencyResolution test
 * @description true
 */
public class PackageStatisticMojo extends AbstractMojo {
    /**
     * @parameter expression="${project.basedir}"
     * @required
     * @readonly
     */
    private File basedir;
    private int nonEmptyPackagesCount;
    private int emptyPackagesCount;
    private int packagesCount;
    /**
     * Sets keep each path once, and no path can be in both, since a directory with no entries
     * holds no .java file.
     */
    private Set<String> emptyPackagePathnames = new HashSet<String>();
    private Set<String> nonEmptyPackagePathnames = new HashSet<String>();

    public void execute() throws MojoExecutionException, MojoFailureException {
        findPackages(basedir);
        countPackages();

        System.out.println("-----------------");
        System.out.println("Java Non Empty Package Count: " + nonEmptyPackagesCount);
        System.out.println("Java Empty Package Count: " + emptyPackagesCount);
        if (emptyPackagesCount != 0) {
            System.out.println("Java Empty Package Path: ");
            for (String emptyPackagePathname : emptyPackagePathnames) {
                System.out.println("\t" + emptyPackagePathname);
            }
        }
        System.out.println("All Java Package Count: " + packagesCount);
        System.out.println("-----------------");
    }

    private void countPackages() {
        emptyPackagesCount = emptyPackagePathnames.size();
        nonEmptyPackagesCount = nonEmptyPackagePathnames.size();
        packagesCount = emptyPackagesCount + nonEmptyPackagesCount;
    }

    private void findPackages(File file) throws MojoExecutionException {
        // Hidden entries are skipped, so a directory holding only hidden files counts as empty.
        File[] files = file.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return !pathname.isHidden();
            }
        });
        // listFiles gives null when the path is not a directory that can be listed, and that
        // includes the base directory on the first call.
        if (files == null) {
            throw new MojoExecutionException("The specified directory [" + file.getPath() + "] dosen't exists!");
        }
        // This applies to the base directory as well as to every subdirectory visited.
        if (files.length == 0) {
            emptyPackagePathnames.add(file.getPath());
            return;
        }

        for (File f : files) {
            if (f.isDirectory()) {
                // Any directory whose path contains main/resources is neither counted nor walked
                // into.
                if (f.getPath().contains("main/resources")) {
                    continue;
                }
                // A directory holding only subdirectories, for example a holding just b, lands in
                // neither set, but its children are still walked.
                if (existsJavaSource(f)) {
                    nonEmptyPackagePathnames.add(f.getPath());
                }
                findPackages(f);
            }
        }
    }

    private boolean existsJavaSource(File dir) {
        File[] files = dir.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return !pathname.isHidden();
            }
        });
        // Only direct children are checked, so a .java file deeper down counts toward its own
        // directory instead.
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".java")) {
                return true;
            }
        }
        return false;
    }

    public void setBasedir(File basedir) {
        this.basedir = basedir;
    }
}
