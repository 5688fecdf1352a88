/*
 * Checks the commands that list, add and delete JNDI names of data sources against the test
 * service. setUp rewrites the instance's associations and then adds jdbc/a without naming a data
 * source, so it goes to the default db1. Later tests build on that state. The names file is read
 * directly to confirm deletions.
 */
package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import oracle.cloud.paas.client.cli.CliTestSupport;

/**
 * The data-source JNDI name commands against the stand-in: the instance has the database
 * associations db1 and db2 (db1, the first, is the default data source); added names are kept in
 * datasources.properties of the instance folder.
 */
public class DataSourceJndiNamesTest extends CliTestSupport {

	private File names;

	@Before
	public void setUp() throws Exception {
		startService();
		// This replaces any earlier associations; the JAVA association is not a data source, while
		// db1 and db2 are, each with a built-in name jdbc/<association>.
		Files.write(new File(serviceFolder, "dom/inst/instance.properties").toPath(),
				"association.db1=DATABASE\nassociation.db2=DATABASE\nassociation.web=JAVA\n".getBytes());
		names = new File(serviceFolder, "dom/inst/datasources.properties");
		// addDatasourceJndiName asserts on the output of this call, which is still in out when the
		// test begins.
		assertEquals(0, run(service("add-datasource-jndiname", "-serviceinstance", "inst", "-jndiname", "jdbc/a")));
	}

	@Test
	public void listDatasourceJndiNames() {
		assertEquals(0, run(service("list-datasource-jndinames", "-serviceinstance", "inst", "-grid")));
		// Without -datasource only db1 is listed: its built-in name jdbc/db1 is read-only and the
		// added jdbc/a is not.
		assertTrue(out, out.matches("(?s).*\\| 1 +\\| jdbc/db1 +\\| true +\\|\\s+\\| 2 +\\| jdbc/a +\\| false +\\|.*"));
		assertEquals(0, run(service("list-datasource-jndinames", "-serviceinstance", "inst", "-datasource", "db2")));
		assertTrue(out, out.matches("(?s)Listing 1 DS JNDI Alias\\(es\\).*Jndi Alias +jdbc/db2\\s+ReadOnly +true.*"));
	}

	@Test
	public void addDatasourceJndiName() {
		assertTrue(out, out.contains("JNDI Name \"jdbc/a\" added to the Datasource : db1"));
		// -ds names the data source just as -datasource does in the other tests.
		assertEquals(0, run(service("add-datasource-jndiname", "-serviceinstance", "inst", "-ds", "db2", "-jndiname", "jdbc/b")));
		assertTrue(out, out.contains("JNDI Name \"jdbc/b\" added to the Datasource : db2"));
	}

	@Test
	public void deleteDatasourceJndiName() throws Exception {
		// -force skips the confirmation prompt that deleteAsksForConfirmation answers by hand.
		assertEquals(0, run(service("delete-datasource-jndiname", "-serviceinstance", "inst", "-jndiname", "jdbc/a", "-force")));
		assertTrue(out, out.contains("JNDI Name \"jdbc/a\" deleted from the Datasource : db1"));
		assertTrue(read(names), !read(names).contains("jdbc/a"));
		assertEquals(1, run(service("delete-datasource-jndiname", "-serviceinstance", "inst", "-datasource", "db2",
				"-jndiname", "jdbc/nosuch", "-force")));
		assertEquals("ERROR: The JNDI name jdbc/nosuch not found.", out.trim());
	}

	@Test
	public void deleteAsksForConfirmation() {
		// Answering "no" cancels with exit code 1. Without -ds the prompt calls the default data
		// source "Default Datasource", and "y" then lets the delete go ahead.
		assertEquals(1, runWithInput("no\n", service("delete-datasource-jndiname", "-serviceinstance", "inst", "-jndiname", "jdbc/a")));
		assertTrue(out, out.contains("\"jdbc/a\" from Datasource \"Default Datasource\""));
		assertEquals(0, runWithInput("y\n", service("delete-datasource-jndiname", "-serviceinstance", "inst", "-ds", "db1", "-jndiname", "jdbc/a")));
		assertTrue(out, out.contains("deleted from the Datasource : db1"));
	}
}
