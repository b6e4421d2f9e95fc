/*
 * Checks that the Java statistics mojo counts .java files anywhere under the base directory, and
 * sorts line, block and doc comment lines, blank lines and code lines into separate totals.
 */
package net.java.dev.rennerex;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaSourceStatisticMojoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void countsJavaFilesAndTheirLines() throws Exception {
        StatisticOutput.write(folder.getRoot(), "src/a/A.java",
                "package a;",
                "// line comment",
                "/*",
                " * block",
                " */",
                "/** doc */",
                "",
                "class A {",
                "    int x = 1; /* inline */",
                "}");
        // The trailing empty argument adds a blank line here, so there are 2 white lines in all;
        // in A.java, a code line with an inline block comment still counts as normal.
        StatisticOutput.write(folder.getRoot(), "src/B.java", "class B {}", "");
        StatisticOutput.write(folder.getRoot(), "notes.txt", "// not java", "");
        JavaSourceStatisticMojo mojo = new JavaSourceStatisticMojo();
        mojo.setBasedir(folder.getRoot());

        assertEquals("-----------------\n"
                + "Java Source File Count: 2\n"
                + "White Lines: 2\n"
                + "Comment Lines: 5\n"
                + "Normal Lines: 5\n"
                + "Total: 12\n"
                + "-----------------\n", StatisticOutput.printedBy(mojo));
    }
}
