/*
 * Runs aapt to regenerate R.java under target, then checks that each field of each nested class of
 * the compiled R, except styleable, appears there with the same hex value.
 */
package com.quavolia.emfghostdetectorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceItsId() throws Exception {
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
            "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-J", "target", "-F", "target/app.ap_").inheritIO().start();
        // A nonzero exit means packaging failed, and waiting first ensures R.java is fully written
        // before it is read.
        assertEquals(0, p.waitFor());
        String made = Files.readString(Path.of("target/R.java"));
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // A field x holding 42 gives " x=0x0000002a;", and the leading space and semicolon
                // stop a match inside a longer name or value.
                String entry = String.format(" %s=0x%08x;", f.getName(), f.getInt(null));
                assertTrue(type.getSimpleName() + entry, made.contains(entry));
            }
        }
    }
}
