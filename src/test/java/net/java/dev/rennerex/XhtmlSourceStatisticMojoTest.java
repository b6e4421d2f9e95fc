/*
 * Checks that the XHTML statistics mojo counts only .xhtml files and splits their lines into
 * white, comment and normal lines, counting a multi-line <!-- --> comment line by line.
 */
package net.java.dev.rennerex;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XhtmlSourceStatisticMojoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void countsXhtmlFilesAndTheirLines() throws Exception {
        StatisticOutput.write(folder.getRoot(), "web/a.xhtml",
                "<html>",
                "<!-- one -->",
                "<body>",
                "<p>hi</p> <!-- note -->",
                "<!--",
                "  more",
                "-->",
                "",
                "</body>",
                "</html>");
        StatisticOutput.write(folder.getRoot(), "b.xhtml", "<p/>");
        StatisticOutput.write(folder.getRoot(), "web/c.html", "<!-- not xhtml -->", "");
        XhtmlSourceStatisticMojo mojo = new XhtmlSourceStatisticMojo();
        mojo.setBasedir(folder.getRoot());

        // a.xhtml gives 5 normal lines (one with markup before a comment), 4 comment lines and 1
        // blank line; b.xhtml adds one normal line for 6; c.html is ignored.
        assertEquals("-----------------\n"
                + "XHTML Source File Count: 2\n"
                + "White Lines: 1\n"
                + "Comment Lines: 4\n"
                + "Normal Lines: 6\n"
                + "Total: 11\n"
                + "-----------------\n", StatisticOutput.printedBy(mojo));
    }
}
