/*
 * Converts a Tiled .tmx level into a plain-text lvl.txt by reading the XML line by line at fixed
 * positions. Map size and tile size come from the second line and the tileset source from the
 * third, then mapHeight CSV rows are copied as space-separated numbers.
 */
package Parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public class Main {
    public static void main(String[] args) throws Exception{
        String source;
        System.out.print("Please enter source file name: ");
        BufferedReader consoleReader = new BufferedReader(new InputStreamReader(System.in));
        source  = consoleReader.readLine();
        BufferedReader reader;
        // Appends ".tmx" only when the entered name lacks it, so "level" and "level.tmx" open the
        // same file.
        if (source.endsWith(".tmx"))
            reader = new BufferedReader(new FileReader(source));
        else
            reader = new BufferedReader(new FileReader(source + ".tmx"));
        // The false flag truncates lvl.txt on every run instead of appending.
        BufferedWriter writer = new BufferedWriter(new FileWriter("lvl.txt", false));

        String line, subStr;
        int endIndex= 0;
        int mapHeight = 0;
        reader.readLine();
        line = reader.readLine();

        writer.write("MAP_SIZE\n");
        // The offset skips the attribute name, the equals sign and the opening quote, so
        // width="20" leaves 20" and the next quote ends the value.
        subStr = line.substring(line.indexOf("width") + 7);
        endIndex = subStr.indexOf('\"');
        writer.write(subStr.substring(0, endIndex) + " ");
        subStr = line.substring(line.indexOf("height") + 8);
        endIndex = subStr.indexOf('\"');
        // Parsed as a number because it sets how many data rows are copied below.
        mapHeight = Integer.parseInt(subStr.substring(0, endIndex));
        writer.write(mapHeight + "\n");
        writer.write("TILE_SIZE ");
        subStr = line.substring(line.indexOf("tilewidth") + 11);
        endIndex = subStr.indexOf('\"');
        writer.write(subStr.substring(0, endIndex) + "\n");

        line = reader.readLine();
        writer.write("TILE_SET_SOURCE ");
        subStr = line.substring(line.indexOf("source")+8);
        endIndex = subStr.indexOf('\"');
        // Writes an opening quote only, and swaps "tsx" for "png" in the path text.
        writer.write("\"" + subStr.substring(0, endIndex).replace("tsx", "png") + "\n");
        writer.write("TILE_SET_WIDTH 8\n" );
        writer.write("BACKGROUND \"\n");
        //TODO: write a background name

        reader.readLine(); //TileSetLayer
        reader.readLine(); //Data
        // Reads exactly mapHeight rows; each comma becomes a space, so a trailing comma leaves a
        // trailing space.
        for (int i = 0; i < mapHeight; i++){
            line = reader.readLine();
            writer.write(line.replace(",", " ") + "\n");
        }
        reader.close();
        writer.close();
        System.out.println("Your level is reade, please don't forget to write background name in txt");
        System.out.println("This program closes automatically in five seconds or just close it");
        // Keeps the console window open for five seconds before exiting.
        TimeUnit.SECONDS.sleep(5);
    }
}
