/*
 * Drives the plugin end to end through the Server under stubs, which reads text lines as player
 * actions, commands and ticks, and prints what they produce. Each test gets a fresh temporary
 * plugin folder. Results are checked both in the printed output and in the YAML files the plugin
 * writes under plugins/RefreshableMines. BOX prints block counts for the 3 by 3 by 3 cube that
 * create() marks, so {AIR=27} means that cube is empty.
 */
package de.sh99.refreshable_mines;

import static org.junit.jupiter.api.Assertions.*;

import de.sh99.refreshable_mines.Listener.MineGuiListener;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class RefreshableMinesTest
{
    private static final String BOX = "blocks 0 60 0 2 62 2";

    @TempDir
    Path directory;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private Server server;

    @BeforeEach
    void start() throws Exception
    {
        // Building a Server enables the plugin. Calling start again inside a test acts as a
        // restart over the same folder, with a new, empty world.
        this.server = new Server(this.directory.toFile(), new PrintStream(this.output, true));
    }

    private String run(String... lines)
    {
        // The output is reset so each run returns only what its own lines printed.
        this.output.reset();
        for (String line : lines) {
            this.server.handle(line);
        }
        return this.output.toString();
    }

    private String create()
    {
        // Marks the two corners with the pickaxe, then creates the mine named a from them.
        return this.run("left 0 60 0", "right 2 62 2", "/mine create a");
    }

    private Path path(String name)
    {
        return this.directory.resolve("plugins/RefreshableMines/" + name);
    }

    private String read(String name) throws IOException
    {
        return new String(Files.readAllBytes(this.path(name)));
    }

    private void setChances(int stone, int ores) throws IOException
    {
        // Rewrites the STONE weight and every *_ORE weight in the mine's file; the tests below
        // show the plugin picking the new values up on its next lookup.
        Files.write(this.path("mine/a.yml"), this.read("mine/a.yml").replaceAll("_ORE: \\d+", "_ORE: " + ores).replaceAll("STONE: \\d+", "STONE: " + stone).getBytes());
    }

    @Test
    void startWritesTheDefaultPeriodAndKeepsASetOne() throws Exception
    {
        // The first start writes period 1, and a value already in the file survives a restart.
        assertEquals("period: 1\n", this.read("config.yml"));
        Files.write(this.path("config.yml"), "period: 3\n".getBytes());
        this.start();
        assertEquals("period: 3\n", this.read("config.yml"));
    }

    @Test
    void markingKeepsBothCornersOnThePickaxe()
    {
        // Re-marking start drops its old line and appends the new one, so stop comes first.
        this.run("left 0 60 0", "right 2 62 2", "left 1 60 0");
        String lore = this.server.player.getInventory().getItemInMainHand().getItemMeta().getLore().toString();
        assertTrue(lore.matches("\\[stop:2.0_62.0_2.0_\\S+, start:1.0_60.0_0.0_\\S+]"), lore);
    }

    @Test
    void createListsWritesAndFillsTheMine() throws Exception
    {
        assertTrue(this.create().endsWith("Mine a has been created.\n"));
        assertEquals("mines:\n- a\n", this.read("minelist.yml"));
        // The corners are stored as the same lore strings the pickaxe held, and the weights are
        // kept in insertion order with STONE first.
        assertTrue(this.read("mine/a.yml").matches("name: a\nstart: start:0.0_60.0_0.0_\\S+\nstop: stop:2.0_62.0_2.0_\\S+\nuuid: \\S+\nchances:\n  STONE: 70\n(  \\w+_ORE: \\d+\n){4}"));
        // With the default weights, every cell of the box gets some block.
        assertFalse(this.run(BOX).contains("AIR"));
    }

    @Test
    void refusalsAndUnknownNamesChangeNothing() throws Exception
    {
        // Each refusal prints its reason and changes nothing: the box stays air and the mine list
        // stays empty.
        assertEquals("/mine <create|refresh|manage|remove> <name>\nYou aren't permitted to use this command.\n"
            + "You need to hold the wooden pickaxe in your hands, which markes the location before.\nYou need to mark an area before using this command.\n"
            + "The start location has been set.\nYou need to define exacly 2 different locations to create a new mine.\n"
            + "There is no existing mine with this name.\nThere is no existing mine with this name.\nThis action is not provided in this command.\n{AIR=27}\n",
            this.run("console /mine create a", "deop", "/mine create a", "op", "hold STONE", "/mine create a", "hold WOODEN_PICKAXE", "/mine create a",
                "left 0 60 0", "/mine create a", "/mine refresh a", "/mine remove a", "/mine drop a", BOX));
        assertEquals("", this.read("minelist.yml"));
    }

    @Test
    void removeEmptiesTheBoxAndForgetsTheMine() throws Exception
    {
        this.create();
        assertEquals("Mine a has been deleted.\n{AIR=27}\n", this.run("/mine remove a", BOX));
        assertFalse(Files.exists(this.path("mine/a.yml")));
        this.create();
        // Creating a again after removing it lists the mine only once.
        assertEquals("mines:\n- a\n", this.read("minelist.yml"));
    }

    @Test
    void timerRefreshesStoredMinesAfterARestart() throws Exception
    {
        this.create();
        this.setChances(1, 0);
        this.start();
        // After the restart the box is air. The timer has not refreshed by tick 19 but has by tick
        // 20, and with only STONE weighted every block is stone.
        assertEquals("{AIR=27}\n{STONE=27}\n", this.run("tick 19", BOX, "tick 1", BOX));
    }

    @Test
    void refreshDrawsByTheFileWeightsSkippingZeroWithCornersInAnyOrder() throws Exception
    {
        // The corners are marked high-first here to show that the fill orders them.
        this.run("left 2 62 2", "right 0 60 0", "/mine create a");
        this.setChances(0, 1);
        String blocks = this.run("/mine refresh a", BOX);
        assertTrue(blocks.startsWith("Mine a has been refreshed.\n{"), blocks);
        // With STONE at 0 and every ore at 1, only ores are drawn and no cell stays air.
        assertFalse(blocks.contains("STONE") || blocks.contains("AIR"), blocks);
        this.setChances(0, 0);
        // With all weights at zero, the refreshed box is left empty.
        assertTrue(this.run("/mine refresh a", BOX).endsWith("{AIR=27}\n"));
    }

    @Test
    void manageShowsOneItemPerBlockWithItsChance()
    {
        this.create();
        String gui = this.run("/mine manage a");
        // Slots follow the chance map's order, and each lore shows that entry's weight.
        assertTrue(gui.startsWith("a\n0: STONE [Chance: 70]\n") && gui.endsWith("\n4: DIAMOND_ORE [Chance: 1]\n"), gui);
        // An unknown name opens an empty GUI titled with that name.
        assertEquals("nothing\n", this.run("/mine manage nothing"));
    }

    @Test
    void clicksChangeAndSaveAChanceNeverBelowZero() throws Exception
    {
        this.create();
        this.run("/mine manage a");
        // A left click on slot 0 raises STONE to 71, saves it and redraws the GUI at once.
        assertTrue(this.run("click 0 left").startsWith("a\n0: STONE [Chance: 71]\n"));
        assertTrue(this.read("mine/a.yml").contains("STONE: 71"));
        this.setChances(0, 1);
        // A right click at 0 stays at 0, and a click on the empty slot 8 changes nothing.
        assertTrue(this.run("click 0 right", "click 8 left").contains("0: STONE [Chance: 0]\n"));
        assertTrue(this.read("mine/a.yml").contains("STONE: 0"));
    }

    @Test
    void clickOutsideAMineGuiIsLeftAlone()
    {
        Inventory chest = Bukkit.createInventory(null, 9, "chest");
        chest.setItem(0, new ItemStack(Material.STONE));
        InventoryClickEvent click = new InventoryClickEvent(chest, 0, true);
        // Passing a null MineManager shows that the listener returns before it touches the manager
        // for an inventory that is not a GUI.
        new MineGuiListener(null).onInventoryClick(click);
        assertFalse(click.isCancelled());
    }

    @Test
    void tabCompletesTheActionsThenTheMineNames()
    {
        assertEquals("refresh remove\n", this.run("tab /mine r"));
        this.create();
        // After "remove " the mine a is offered; create offers no names, and no name starts with
        // b.
        assertEquals("a\n\n\n", this.run("tab /mine remove ", "tab /mine create ", "tab /mine manage b"));
    }
}
