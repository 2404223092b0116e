package com.sysavo.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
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

    @Test
    public void mainWritesTheFiveFilesUnderResources() throws Exception {
        File resources = new File(new File(Generator.class.getProtectionDomain().getCodeSource().getLocation().getFile()).getParent(), "src/main/resources");
        File blockstate = new File(resources, "assets/moreore/blockstates/ruby_block.json");
        File blockModel = new File(resources, "assets/moreore/models/block/ruby_block.json");
        File itemModel = new File(resources, "assets/moreore/models/item/ruby_block.json");
        File lootTable = new File(resources, "data/moreore/loot_tables/blocks/ruby_block.json");
        File recipe = new File(resources, "data/moreore/recipes/ruby_block.json");
        for (File file : new File[] {blockstate, blockModel, itemModel, lootTable, recipe}) {
            Files.deleteIfExists(file.toPath());
        }

        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream("ruby_block ruby IIII III III\n".getBytes(StandardCharsets.UTF_8)));
        try {
            Generator.main(new String[0]);
        } finally {
            System.setIn(in);
        }

        assertTrue(read(blockstate).contains("\"model\": \"moreore:block/ruby_block\""));
        String model = read(blockModel);
        assertTrue(model.contains("\"parent\": \"block/cube_all\""));
        assertTrue(model.contains("\"all\": \"moreore:block/ruby_block\""));
        assertTrue(read(itemModel).contains("\"parent\": \"moreore:block/ruby_block\""));
        assertTrue(read(lootTable).contains("\"name\" : \"moreore:ruby_block\""));
        String shaped = read(recipe).replaceAll("\\s", "");
        assertTrue(shaped.contains("\"pattern\":[\"III\",\"III\",\"III\"]"));
        assertTrue(shaped.contains("\"key\":{\"I\":{\"item\":\"moreore:ruby\"}}"));
        assertTrue(shaped.contains("\"result\":{\"item\":\"moreore:ruby_block\"}"));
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
