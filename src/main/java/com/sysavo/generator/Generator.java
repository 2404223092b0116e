/*
 * Reads a block name, an item name and three recipe rows from standard input, then writes five
 * JSON resource files for that block under the moreore namespace: a blockstate, a block model, an
 * item model, a loot table and a shaped crafting recipe. main collects the input and works out a
 * base directory. Each generate method takes the block name and that directory, creates its target
 * folder if it is absent, and writes one file. The methods share no state, and each one catches
 * its own IOException, so a failure in one still lets the later calls run.
 */
package com.sysavo.generator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.util.Scanner;

public class Generator {

    public static void main(String[] args) {
        // Scanner.next returns whitespace-separated tokens, so every answer is a single word;
        // typing "I I" at the first pattern prompt gives "I" as line one and the second "I" as
        // line two.
        Scanner scanner = new Scanner(System.in);
        System.out.println("Block?(The Block you want to create)");
        String block = scanner.next();
        System.out.println("Item?(The Item that you want the block to drob)");
        String item = scanner.next();
        System.out.println("Pattern1?(The first Line of the Recipe for the Block)");
        String patternL1 = scanner.next();
        System.out.println("Pattern2?(The second Line of the Recipe for the Block)");
        String patternL2 = scanner.next();
        System.out.println("Pattern3?(The third Line of the Recipe for the Block)");
        String patternL3 = scanner.next();

        // Parent directory of the location the generator is run from
        File path = new File(new File(URI.create(Generator.class.getProtectionDomain().getCodeSource().getLocation().toString())).getParent());
        // If the class runs from the folder /proj/bin, that folder is the code source and its
        // parent /proj becomes the base, so the files land under /proj/src/main/resources.
        System.out.println(path);
        // The blockstate, block model and item model all refer to moreore:block/<block>, so the
        // same block string must reach each call; none reads another's output, so their order does
        // not matter.
        Generator.generateBlockState(block, path);
        Generator.generateBlockModel(block, path);
        Generator.generateItemModel(block, path);
        Generator.generateLootTable(block, path);
        // Each pattern line is cut to its first three characters, so "ABCD" becomes "ABC". A line
        // shorter than three characters is padded with spaces (empty slots), so "II" becomes "II ".
        Generator.generateRecipes(block, item, String.format("%-3.3s", patternL1), String.format("%-3.3s", patternL2), String.format("%-3.3s", patternL3), path);
    }

    /**
     * Writes a single variant, keyed by an empty string, that points at the block model written by
     * generateBlockModel.
     */
    public static void generateBlockState(String block, File path) {
        // The path is joined with "/", which Java also takes as the separator on Windows.
        File blockstates = new File(path + "/" + "src/main/resources/assets/moreore/blockstates/");
        if (!blockstates.exists()) {
            blockstates.mkdirs();
            System.out.println("Created Dir");
        }

        try {
            File datei1 = new File(blockstates + "/" + block + ".json");
            // createNewFile creates the file only when it is absent and returns false otherwise,
            // so an existing file is never overwritten; rerunning with the same block only prints
            // the message.
            if (datei1.createNewFile()) {
                System.out.println("Created Blockstate File");
                FileWriter text1 = new FileWriter(datei1);
                // Lines end in \r\n, and FileWriter writes the text in the platform default
                // charset.
                text1.write("{\r\n" +
                        "    \"variants\": {\r\n" +
                        "        \"\": { \"model\": \"moreore:block/" + block + "\" }\r\n" +
                        "    }\r\n" +
                        "}");
                text1.close();
            } else {
                System.out.println("The blockstate file already exists");
            }
        } catch (IOException e) {
            System.out.println("An Error crashed the run");
            e.printStackTrace();
        }

    }

    /**
     * The model uses block/cube_all as its parent and sets the single texture
     * moreore:block/<block>; this method writes no texture image.
     */
    public static void generateBlockModel(String block, File path) {
        File blockmodel = new File(path + "/" + "src/main/resources/assets/moreore/models/block");
        if (!blockmodel.exists()) {
            blockmodel.mkdirs();
            System.out.println("Created Dir");
        }

        try {
            File datei1 = new File(blockmodel + "/" + block + ".json");
            if (datei1.createNewFile()) {
                System.out.println("Created block model File");
                FileWriter text1 = new FileWriter(datei1);
                text1.write("{\r\n" +
                        "    \"parent\": \"block/cube_all\",\r\n" +
                        "    \"textures\": {\r\n" +
                        "        \"all\": \"moreore:block/" + block + "\"\r\n" +
                        "    }\r\n" +
                        "}");
                text1.close();
            } else {
                System.out.println("The block model file already exists");
            }
        } catch (IOException e) {
            System.out.println("An Error crashed the run");
            e.printStackTrace();
        }

    }
    
    /**
     * The item model only names the block model as its parent, so the item is drawn like the
     * block.
     */
    public static void generateItemModel(String block, File path) {
    	File itemmodel = new File(path + "/" + "src/main/resources/assets/moreore/models/item/");
        if (!itemmodel.exists()) {
            itemmodel.mkdirs();
            System.out.println("Created Dir");
        }

        try {
            File datei1 = new File(itemmodel + "/" + block + ".json");
            if (datei1.createNewFile()) {
                System.out.println("Created item model File");
                FileWriter text1 = new FileWriter(datei1);
                // The parent string must match the block model path used in generateBlockModel, or
                // the item has no model to inherit.
                text1.write("{\r\n" +
                        "    \"parent\": \"moreore:block/" + block + "\"\r\n" +
                        "}");
                text1.close();
            } else {
                System.out.println("The item model file already exists");
            }
        } catch (IOException e) {
            System.out.println("An Error crashed the run");
            e.printStackTrace();
        }
    }
    
    /**
     * The table has one pool rolled once that drops moreore:<block>, the block's own id; the item
     * read in main is used only by generateRecipes.
     */
    public static void generateLootTable(String block, File path) {
    	File loottable = new File(path + "/" + "src/main/resources/data/moreore/loot_tables/blocks/");
        if (!loottable.exists()) {
            loottable.mkdirs();
            System.out.println("Created Dir");
        }

        try {
            File datei1 = new File(loottable + "/" + block + ".json");
            if (datei1.createNewFile()) {
                System.out.println("Created loot table File");
                FileWriter text1 = new FileWriter(datei1);
                text1.write("{\r\n" +
                        "    \"type\": \"minecraft:block\",\r\n" +
                        "    \"pools\": [\r\n" +
                        "      {\r\n" +
                        "        \"rolls\": 1,\r\n" +
                        "        \"entries\": [\r\n" +
                        "          {\r\n" +
                        "            \"type\": \"minecraft:item\",\r\n" +
                        "            \"name\" : \"moreore:" + block + "\"\r\n" +
                        "          }\r\n" +
                        "        ]\r\n" +
                        "      }\r\n" +
                        "    ]\r\n" +
                        "}");
                text1.close();
            } else {
                System.out.println("The Loot Table file already exists");
            }
        } catch (IOException e) {
            System.out.println("An Error crashed the run");
            e.printStackTrace();
        }
    }
    
    /**
     * Precondition: patternL1 must be non-empty, because substring(0, 1) throws
     * StringIndexOutOfBoundsException on an empty string; the padding in main always passes three
     * characters.
     */
    public static void generateRecipes(String block, String item, String patternL1, String patternL2, String patternL3, File path) {
    	File recipe = new File(path + "/" + "src/main/resources/data/moreore/recipes");
        if (!recipe.exists()) {
            recipe.mkdirs();
            System.out.println("Created Dir");
        }

        try {
            File datei1 = new File(recipe + "/" + block + ".json");
            if (datei1.createNewFile()) {
                System.out.println("Created Recipe File");
                FileWriter text1 = new FileWriter(datei1);
                // Only the first character of patternL1 gets a key entry, mapped to
                // moreore:<item>; for example, rows "III", "III", "III" with item ingot give key
                // "I" to moreore:ingot, and the result is moreore:<block>.
                text1.write("{\r\n" + 
                		"    \"type\": \"minecraft:crafting_shaped\",\r\n" + 
                		"    \"pattern\": [\r\n" + 
                		"      \"" + patternL1 + "\",\r\n" + 
                		"      \"" + patternL2 + "\",\r\n" + 
                		"      \"" + patternL3 + "\"\r\n" + 
                		"    ],\r\n" + 
                		"    \"key\": {\r\n" + 
                		"      \"" + patternL1.substring(0, 1) + "\": {\r\n" + 
                		"        \"item\": \"moreore:" + item + "\"\r\n" + 
                		"      }\r\n" + 
                		"    },\r\n" + 
                		"    \"result\": {\r\n" + 
                		"      \"item\": \"moreore:" + block + "\"\r\n" + 
                		"    }\r\n" + 
                		"}");
                // close flushes the buffered text; the file stays empty if this line is not
                // reached.
                text1.close();
            } else {
                System.out.println("The Recipe file already exists");
            }
        } catch (IOException e) {
            System.out.println("An Error crashed the run");
            e.printStackTrace();
        }
    }

}
