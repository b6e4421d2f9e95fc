/*
 * Helpers that build test source trees in a folder and capture what a mojo prints while it runs.
 */
package net.java.dev.rennerex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.Mojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;

/**
 * Test helper: writes source trees and reads the block a mojo prints on System.out.
 */
final class StatisticOutput {
    private StatisticOutput() {
    }

    static void write(File dir, String path, String... lines) throws IOException {
        // Joining with \n and appending one more gives each argument its own line, so an empty
        // last argument becomes a blank line. FileUtils creates any missing parent directories.
        FileUtils.writeStringToFile(new File(dir, path), String.join("\n", lines) + "\n", StandardCharsets.UTF_8);
    }

    static String printedBy(Mojo mojo) throws MojoExecutionException, MojoFailureException {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Output is redirected only while execute runs, and the finally block restores the
        // original stream even when the mojo throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            mojo.execute();
        } finally {
            System.setOut(out);
        }
        // The bytes are decoded with the platform charset, and line separators become \n so that
        // expected strings match on any platform.
        return new String(buffer.toByteArray()).replace(System.lineSeparator(), "\n");
    }
}
