/*
 * Checks end to end that Main turns a small 3-by-2 tile map into level text: the map goes into a
 * temporary file, its path is fed to Main through standard input, and the lvl.txt left in the
 * working directory is compared with the expected text.
 */
package Parser;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class MainTest {
    private static final String MAP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<map version=\"1.2\" orientation=\"orthogonal\" renderorder=\"right-down\" width=\"3\" height=\"2\" tilewidth=\"16\" tileheight=\"16\" infinite=\"0\">\n"
            + " <tileset firstgid=\"1\" source=\"tiles.tsx\"/>\n"
            + " <layer id=\"1\" name=\"Tile Layer 1\" width=\"3\" height=\"2\">\n"
            + "  <data encoding=\"csv\">\n"
            + "1,2,3,\n"
            + "4,5,6\n"
            + "</data>\n"
            + " </layer>\n"
            + "</map>\n";
    private static final String LVL = "MAP_SIZE\n3 2\nTILE_SIZE 16\nTILE_SET_SOURCE \"tiles.png\n"
            + "TILE_SET_WIDTH 8\nBACKGROUND \"\n1 2 3 \n4 5 6\n";

    private static String convert(boolean typedWithExtension) throws Exception {
        File map = File.createTempFile("map", ".tmx");
        map.deleteOnExit();
        Files.writeString(map.toPath(), MAP);
        String typed = map.getPath();
        if (!typedWithExtension)
            typed = typed.substring(0, typed.length() - 4);
        // Standard input is swapped before Main runs, so the typed name and a newline are what it
        // reads.
        System.setIn(new ByteArrayInputStream((typed + "\n").getBytes()));
        Main.main(new String[0]);
        return Files.readString(Path.of("lvl.txt"));
    }

    @Test
    public void convertsMapTypedWithoutExtension() throws Exception {
        assertEquals(LVL, convert(false));
    }

    @Test
    public void readsNameTypedWithExtensionAsTyped() throws Exception {
        // Both spellings of the name must yield the same level text.
        assertEquals(LVL, convert(true));
    }
}
