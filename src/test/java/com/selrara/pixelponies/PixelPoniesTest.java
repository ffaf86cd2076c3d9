/*
 * Drives the plug-in end to end through org.bukkit.Server: each test feeds it console lines and
 * checks either the text they print or the config.yml the plug-in writes. Such lines spawn horses,
 * make players hit horses or run /h commands. Before each test, start builds a fresh server in a
 * temporary folder and enables the plug-in. It also prepares horses 1 and 2 and an op player Alex
 * holding a lead. run returns only what its own lines printed, and config reads the saved file
 * back from disk, so it sees only what was saved.
 */
package com.selrara.pixelponies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in's jobs, run as console lines on the stand-in server that loads it from plugin.yml.
 */
public class PixelPoniesTest {

	/**
	 * Each is two lines, because Server prints a player's message as the name, a colon and the
	 * message, and run turns line ends into \n.
	 */
	private static final String NO_SELECTION = "Alex: You don't have a horse selected\nAlex: Click a horse with a lead to select it\n";
	private static final String NO_PERMISSION = "Sam: You don't have permission to edit a horse\n";

	/**
	 * A new folder for each test, so saved records never carry over from one test to another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Autoflush makes every println reach output before run reads it; constructing the Server
		// also makes it the one Bukkit.getServer returns.
		server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.enable();
		// Spawns horse 1 with jump strength 0.5 and horse 2 with 1.0; being op gives Alex every
		// permission, and holding the lead makes Alex's hits select a horse and get cancelled.
		run("horse 0.5", "horse 1.0", "join Alex", "op Alex", "Alex hold LEASH");
	}

	// Runs console lines and returns what they printed, less colour codes.
	private String run(String... lines) throws Exception {
		// Drops earlier output, such as the spawn lines from start, so only the text of these
		// lines is returned.
		output.reset();
		for(String line : lines) {
			server.run(line);
		}
		// println ends with the platform's line separator, turned into \n so the expected strings
		// hold on any system; the section sign plus one character is a colour code such as
		// ChatColor.RED prints.
		return output.toString("UTF-8").replace(System.lineSeparator(), "\n").replaceAll("\u00A7.", "");
	}

	private FileConfiguration config() throws Exception {
		FileConfiguration config = new FileConfiguration();
		// FileInputStream throws when the file is missing, so this works only once the plug-in has
		// written config.yml to its data folder plugins/PixelPonies.
		config.load(new File(folder.getRoot(), "plugins/PixelPonies/config.yml"));
		return config;
	}

	@Test
	public void startAndStopSavesRecords() throws Exception {
		assertTrue(config().getKeys(false).isEmpty());
		// spawn prints "Horse 3: <uuid>", so the part after ": " is the UUID that keys the saved
		// record.
		String uuid = run("horse 0.5").split(": ")[1].trim();
		run("Alex hit 3", "Alex /h edit name Star Dust");
		// Disabling the plug-in is what writes the records to disk.
		server.disable();
		// The value packs gender, breed, jump height, name and show name, each behind a %letter:
		// tag; a jump strength of 0.5 appears as a height of 1.62.
		assertTrue(config().getString("horses." + uuid).matches("%g:(Stallion|Mare)%b:\\w+%j:1.62\\d*%n:Star Dust%s:No Show Name"));
	}

	@Test
	public void recordsSurviveReload() throws Exception {
		// reload creates a new plug-in instance, so the output of hit 1 below can only come from
		// records read back from config.yml.
		run("Alex hit 1", "Alex /h edit gender gelding", "Alex /h edit breed morgan", "Alex /h edit name Star Dust", "Alex /h edit showname Blue Sky", "reload");
		assertEquals("Alex: Gender: Gelding\nAlex: Breed: Morgan\nAlex: Jump Height: 1.620 blocks\nAlex: Name: Star Dust\nAlex: Show Name: Blue Sky\nHit cancelled\n", run("Alex hit 1"));
	}

	@Test
	public void savedHorseThatIsGoneIsSkipped() throws Exception {
		// Both horses get records and are saved, then horse 1 is killed, so the second reload
		// reads a record whose horse no longer exists; horse 2 must still load, and both entries
		// stay in the file.
		run("Alex hit 1", "Alex hit 2", "Alex /h edit name Star", "reload", "kill 1", "reload");
		assertTrue(run("Alex hit 2").contains("Alex: Name: Star\n"));
		assertEquals(2, config().getConfigurationSection("horses").getKeys(false).size());
	}

	@Test
	public void leadSelectsAndRecordsHorse() throws Exception {
		// Jump strength 1.0 appears as 5.293 blocks; gender and breed vary for a new record, hence
		// the patterns.
		assertTrue(run("Alex hit 2").matches("Alex: Gender: (Stallion|Mare)\nAlex: Breed: \\w+\nAlex: Jump Height: 5.293 blocks\n"
				+ "Alex: Name: Unnamed Horse\nAlex: Show Name: No Show Name\nHit cancelled\n"));
		assertTrue(run("Alex hit 1").contains("Jump Height: 1.620 blocks"));
		// list prints each horse's custom name, which here is the default show name.
		assertTrue(run("list").startsWith("1: No Show Name, jump strength 0.5, can breed\n"));
		// With empty hands the hit goes through and no info is printed.
		assertEquals("Hit\n", run("Alex hold AIR", "Alex hit 2"));
	}

	@Test
	public void infoAndDeselect() throws Exception {
		assertEquals(NO_SELECTION, run("Alex /h info"));
		run("Alex hit 1");
		// An extra word after deselect is accepted, and after deselecting, info gives the
		// no-selection message again.
		assertEquals("Alex: Horse Deselected\n" + NO_SELECTION, run("Alex /h deselect now", "Alex /h info"));
	}

	@Test
	public void editGenderAndBreed() throws Exception {
		run("Alex hit 1");
		assertEquals("Alex: This horse is now a Stallion\n", run("Alex /h edit gender stallion"));
		// Gender must be written in lower case, so "Mare" is refused, while breed below is matched
		// in any case.
		assertEquals("Alex: Invalid Gender\nAlex: usage: /h edit gender <stallion, mare, gelding>\n", run("Alex /h edit gender Mare"));
		assertEquals("Alex: This horse is now a Appaloosa\n", run("Alex /h edit breed APPALOOSA"));
		// The breeds are listed in the order of the Breed enum.
		assertEquals("Alex: Invalid Breed\nAlex: Usage: /h edit breed <paint, quarter, saddlebred, thoroughbred, appaloosa, mustang, morgan, standardbred>\n",
				run("Alex /h edit breed arabian"));
		assertTrue(run("Alex /h info").startsWith("Alex: Gender: Stallion\nAlex: Breed: Appaloosa\n"));
	}

	@Test
	public void editNameAndShowName() throws Exception {
		run("Alex hit 1");
		assertEquals("Alex: This horse is now caled \"Star Dust\"\n", run("Alex /h edit name Star Dust"));
		assertEquals("Alex: This horse's show name is now \"Blue Sky\"\n", run("Alex /h edit showname Blue Sky"));
		assertTrue(run("Alex /h info").endsWith("Name: Star Dust\nAlex: Show Name: Blue Sky\n"));
		assertTrue(run("list").startsWith("1: Blue Sky,"));
	}

	@Test
	public void guidanceAndRefusals() throws Exception {
		String usage = "Alex: Invalid Command\nAlex: Usage: /h <edit, info, deselect>\n";
		// /h with no argument, or with an unknown one followed by zero, one or two more words,
		// always gets the same reply.
		assertEquals(usage + usage + usage + usage, run("Alex /h", "Alex /h ride", "Alex /h ride now", "Alex /h ride a horse"));
		assertEquals("Alex: Arguments required\nAlex: Usage: /h edit <gender, breed, name, showname> <info>\n", run("Alex /h edit"));
		assertEquals("Alex: Arguments required\nAlex: Usage: /h edit name <name>\n", run("Alex /h edit name"));
		assertEquals(NO_SELECTION, run("Alex /h edit name Star"));
		String invalid = "Alex: Invalid Command\nAlex: Usage: /h edit <gender, breed, name, showname> <info>\n";
		run("Alex hit 1");
		assertEquals(invalid + invalid, run("Alex /h edit color", "Alex /h edit color red"));
		// Sam holds no permission and has no selection.
		run("join Sam");
		// Permission is checked before arguments and selection, so all three forms get the same
		// refusal.
		assertEquals(NO_PERMISSION + NO_PERMISSION + NO_PERMISSION, run("Sam /h edit", "Sam /h edit name", "Sam /h edit name Star"));
		// No player is named "h", so the line goes to the console sender, which the command
		// refuses.
		assertEquals("You must be a player to run this command!\n", run("h info"));
	}

	@Test
	public void onlyMareWithStallionBreeds() throws Exception {
		// Adds horse 3, then makes 1 a mare, 2 a stallion and 3 a gelding.
		run("horse 0.5", "Alex hit 1", "Alex /h edit gender mare", "Alex hit 2", "Alex /h edit gender stallion", "Alex hit 3", "Alex /h edit gender gelding");
		// The foal gets the next number, 4, and a jump strength that is the parents' mean: (0.5 +
		// 1.0) / 2 = 0.75.
		assertTrue(run("breed 1 2").startsWith("Horse 4:"));
		// Swapping the two parents still breeds.
		assertTrue(run("breed 2 1").startsWith("Horse 5:"));
		// A gelding as partner, or a horse paired with itself, is refused.
		assertEquals("Breeding cancelled\nBreeding cancelled\nBreeding cancelled\n", run("breed 1 3", "breed 1 1", "breed 2 2"));
		// Horses 1 to 3 all show cannot breed afterwards, whether they bred or are a gelding.
		assertTrue(run("list").startsWith("1: No Show Name, jump strength 0.5, cannot breed\n2: No Show Name, jump strength 1.0, cannot breed\n3: No Show Name, jump strength 0.5, cannot breed\n"));
		// Foals 4 and 5 have no records until they breed.
		assertTrue(run("breed 4 5", "list").contains("4: No Show Name, jump strength 0.75, "));
	}

	@Test
	public void deadHorseIsForgotten() throws Exception {
		run("Alex hit 1", "Alex /h edit name Star", "kill 1");
		// Killing fires a death event; info still answers for Alex's selection but shows the
		// default name, so the stored name is gone.
		assertTrue(run("Alex /h info").contains("Alex: Name: Unnamed Horse\n"));
	}
}
