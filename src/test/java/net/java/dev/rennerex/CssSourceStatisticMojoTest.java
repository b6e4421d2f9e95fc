/*
 * Checks that the CSS statistics mojo counts only .css files under the base directory, at any
 * depth, and sorts their lines into white, comment and normal lines before printing the totals in
 * a fixed block.
 */
package net.java.dev.rennerex;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CssSourceStatisticMojoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void countsCssFilesAndTheirLines() throws Exception {
        StatisticOutput.write(folder.getRoot(), "style/a.css",
                "/* header */",
                "body {",
                "/*",
                "  multi",
                "*/",
                "    color: red;",
                "    margin: 0; /* trailing */",
                "",
                "}");
        StatisticOutput.write(folder.getRoot(), "b.css", "p { }");
        StatisticOutput.write(folder.getRoot(), "style/c.txt", "/* not css */", "");
        CssSourceStatisticMojo mojo = new CssSourceStatisticMojo();
        mojo.setBasedir(folder.getRoot());

        // a.css gives 4 comment lines (the header and the three lines of the open block), 4 normal
        // lines (one with a trailing comment), and 1 blank line; b.css adds one normal line; the
        // .txt file is ignored.
        assertEquals("-----------------\n"
                + "Css Source File Count: 2\n"
                + "White Lines: 1\n"
                + "Comment Lines: 4\n"
                + "Normal Lines: 5\n"
                + "Total: 10\n"
                + "-----------------\n", StatisticOutput.printedBy(mojo));
    }
}
