/*
 * Checks the package statistics mojo. Directories under src/main/java that hold .java files count
 * as non-empty packages, and a directory with nothing in it is listed as empty by its full path. A
 * missing base directory makes execute fail.
 */
package net.java.dev.rennerex;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.maven.plugin.MojoExecutionException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackageStatisticMojoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void countsPackagesWithSourcesAndEmptyOnes() throws Exception {
        File root = folder.getRoot();
        StatisticOutput.write(root, "src/main/java/a/A.java", "package a;");
        StatisticOutput.write(root, "src/main/java/a/b/B.java", "package a.b;");
        // A directory holding only a non-source file appears in none of the three counts, so the
        // total of 3 is a, a/b and empty.
        StatisticOutput.write(root, "src/main/java/c/readme.txt", "not a source");
        // This .java file sits under src/main/resources, outside the scanned tree, and is not
        // counted.
        StatisticOutput.write(root, "src/main/resources/r/R.java", "skipped");
        // The expected output prints this path with getPath, so it is the full path inside the
        // temporary folder, indented by a tab.
        File empty = new File(root, "src/main/java/empty");
        empty.mkdirs();
        PackageStatisticMojo mojo = new PackageStatisticMojo();
        mojo.setBasedir(root);

        assertEquals("-----------------\n"
                + "Java Non Empty Package Count: 2\n"
                + "Java Empty Package Count: 1\n"
                + "Java Empty Package Path: \n"
                + "\t" + empty.getPath() + "\n"
                + "All Java Package Count: 3\n"
                + "-----------------\n", StatisticOutput.printedBy(mojo));
    }

    @Test(expected = MojoExecutionException.class)
    public void failsOnMissingBasedir() throws Exception {
        PackageStatisticMojo mojo = new PackageStatisticMojo();
        mojo.setBasedir(new File(folder.getRoot(), "missing"));
        mojo.execute();
    }
}
