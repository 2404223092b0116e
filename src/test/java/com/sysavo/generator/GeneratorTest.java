/*
 * Tests for Generator's main and generateLootTable. Each main test feeds one line of input through
 * System.in and then checks files under src/main/resources, which sits beside the folder Generator
 * was loaded from. The tests cover generated JSON content, a class folder whose path contains a
 * space, and keeping a file that already exists.
 */
package com.sysavo.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeneratorTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Calls the static main by reflection, so it also works on a Generator class loaded by a
     * separate class loader.
     */
    private static void runMain(Class<?> generator, String input) throws Exception {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            generator.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            // Puts the original stream back even if main throws, so later tests don't read
            // leftover input.
            System.setIn(in);
        }
    }

    @Test
    public void mainWritesTheFiveFilesUnderResources() throws Exception {
        // The expected resources folder is the parent of this class's code-source folder plus
        // src/main/resources.
        File resources = new File(new File(Generator.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent(), "src/main/resources");
        File blockstate = new File(resources, "assets/moreore/blockstates/ruby_block.json");
        File blockModel = new File(resources, "assets/moreore/models/block/ruby_block.json");
        File itemModel = new File(resources, "assets/moreore/models/item/ruby_block.json");
        File lootTable = new File(resources, "data/moreore/loot_tables/blocks/ruby_block.json");
        File recipe = new File(resources, "data/moreore/recipes/ruby_block.json");
        // Deleted first because existing files are not overwritten, so stale files could otherwise
        // pass the checks.
        for (File file : new File[] {blockstate, blockModel, itemModel, lootTable, recipe}) {
            Files.deleteIfExists(file.toPath());
        }

        runMain(Generator.class, "ruby_block ruby IIII III III\n");

        assertTrue(read(blockstate).contains("\"model\": \"moreore:block/ruby_block\""));
        String model = read(blockModel);
        assertTrue(model.contains("\"parent\": \"block/cube_all\""));
        assertTrue(model.contains("\"all\": \"moreore:block/ruby_block\""));
        assertTrue(read(itemModel).contains("\"parent\": \"moreore:block/ruby_block\""));
        assertTrue(read(lootTable).contains("\"name\" : \"moreore:ruby_block\""));
        // Removing all whitespace makes the recipe checks independent of indentation and line
        // breaks.
        String shaped = read(recipe).replaceAll("\\s", "");
        assertTrue(shaped.contains("\"pattern\":[\"III\",\"III\",\"III\"]"));
        assertTrue(shaped.contains("\"key\":{\"I\":{\"item\":\"moreore:ruby\"}}"));
        assertTrue(shaped.contains("\"result\":{\"item\":\"moreore:ruby_block\"}"));
    }

    @Test
    public void mainWritesNextToClassesInAFolderWithASpace() throws Exception {
        // With classes at "my project/classes", output is expected under "my
        // project/src/main/resources".
        File classes = new File(temp.getRoot(), "my project/classes");
        File copy = new File(classes, "com/sysavo/generator/Generator.class");
        copy.getParentFile().mkdirs();
        Files.copy(Generator.class.getResourceAsStream("Generator.class"), copy.toPath());
        // A null parent keeps this loader from delegating to the test classpath, so Generator's
        // code source becomes the copied folder.
        URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, null);

        runMain(loader.loadClass(Generator.class.getName()), "ruby_block ruby III III III\n");

        // In the code-source URL the space is escaped, so this file exists only if main maps the
        // URL back to the real folder.
        assertTrue(new File(temp.getRoot(), "my project/src/main/resources/data/moreore/recipes/ruby_block.json").isFile());
    }

    @Test
    public void existingFileIsNotOverwritten() throws Exception {
        File folder = temp.getRoot();
        File lootTable = new File(folder, "src/main/resources/data/moreore/loot_tables/blocks/ruby_block.json");
        lootTable.getParentFile().mkdirs();
        Files.write(lootTable.toPath(), "old".getBytes(StandardCharsets.UTF_8));

        Generator.generateLootTable("ruby_block", folder);

        assertEquals("old", read(lootTable));
    }
}
