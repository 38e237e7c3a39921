/*
 * Tests the client end to end against a real name service and Server started as child processes,
 * driving the JavaFX window through its controls. Setup starts both children, then opens the
 * window through Main.start, and only then looks up the remote service, so the ORB properties Main
 * sets already hold for the test's own stub. Every control access goes through fx, which runs the
 * work on the FX thread and waits for it. Each test builds on the users and challenges the earlier
 * ones left on the Server, which is why the names fix the run order.
 */
package BraviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.crypto.Cipher;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

//The name service and the Server run as child processes; the client window runs here through Main.
//The tests run in order: Client and Graphics keep their state in statics, as in one client program.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SecurityTest {

	private static Process nameService, server;
	private static ComInterface ci;
	private static Stage window;

	@BeforeClass
	public static void start() throws Exception {
		Properties settings = new Properties();
		settings.load(new FileInputStream("config.properties"));
		String port = settings.getProperty("port");
		// The Server registers with the name service, so the name service must be ready first.
		nameService = child("Ready.", "com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer", "-ORBInitialPort", port);
		server = child("Server: Ready...", "BraviTro.Server", "localhost:" + port);
		Platform.startup(() -> {});
		// Closing the last window would otherwise end the FX platform, and later tests open new
		// windows.
		Platform.setImplicitExit(false);
		window = open();
		Properties env = new Properties();
		env.put("java.naming.factory.initial", "org.glassfish.jndi.cosnaming.CNCtxFactory");
		env.put("java.naming.provider.url", "iiop://localhost:" + port);
		// ComService is resolved through CosNaming on the same port the children use.
		ci = (ComInterface) PortableRemoteObject.narrow(new InitialContext(env).lookup("ComService"), ComInterface.class);
	}

	@AfterClass
	public static void stop() {
		Platform.exit();
		server.destroy();
		nameService.destroy();
	}

	//starts a java child process and waits until it prints the ready line
	private static Process child(String ready, String... command) throws Exception {
		// Runs the child with this JVM's java binary and classpath, so it sees the same classes,
		// including the generated stubs.
		List<String> line = new LinkedList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path")));
		line.addAll(Arrays.asList(command));
		Process p = new ProcessBuilder(line).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String s;
		// Skips output until the exact ready line; if the child ends first, readLine gives null
		// and the assertion below fails.
		while ((s = out.readLine()) != null && !s.equals(ready))
			;
		assertEquals(ready, s);
		return p;
	}

	/**
	 * Controls may only be touched on the FX thread; get blocks until the task ran there and
	 * rethrows its failure wrapped in an ExecutionException.
	 */
	private static <T> T fx(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Platform.runLater(task);
		return task.get();
	}

	//opens a client window as Main does
	private static Stage open() throws Exception {
		return fx(() -> {
			Stage stage = new Stage();
			new Main().start(stage);
			return stage;
		});
	}

	//sends the window a close request, as its close button does
	private static void close() throws Exception {
		fx(() -> {
			window.fireEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSE_REQUEST));
			return null;
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T node(String id) {
		// Finds the control by its fx:id through a CSS id selector; null if absent, and the cast
		// is only checked when the caller uses the result.
		return (T) window.getScene().lookup("#" + id);
	}

	private static String text(String id) {
		Object n = node(id);
		return n instanceof Labeled ? ((Labeled) n).getText() : ((TextInputControl) n).getText();
	}

	//types a name into the login field and presses OK; returns the login answer
	private static String login(String name) throws Exception {
		return fx(() -> {
			((TextInputControl) node("tfUserName")).setText(name);
			((Button) node("btnOK")).fire();
			// fire runs the handler at once, so the label already holds the answer within the same
			// task.
			return text("lblOK");
		});
	}

	//presses a button and returns the message area
	private static String click(String button) throws Exception {
		return fx(() -> {
			((Button) node(button)).fire();
			return text("taMessage");
		});
	}

	private static List<String> usernames() throws Exception {
		List<String> names = new LinkedList<String>();
		for (User u : ci.getListOfUsers())
			names.add(u.getUsername());
		return names;
	}

	@Test
	public void a_serverAnswersThroughStaticStub() throws Exception {
		// Passes only because Main.start turned dynamic stubs off before this lookup.
		assertTrue(ci instanceof _ComInterface_Stub);
		assertTrue(Graphics.connection);
	}

	@Test
	public void b_closeRemovesNoOtherUser() throws Exception {
		// alice is added straight on the Server, so no window is logged in as her.
		ci.addUser("alice", BigInteger.TWO);
		close();
		window = open();
		// The duplicate name is refused, and the following close must not remove the alice entry.
		assertEquals("Match is found! Enter again.", login("alice"));
		close();
		assertEquals(Arrays.asList("alice"), usernames());
	}

	@Test
	public void c_login() throws Exception {
		window = open();
		assertEquals("Empty text field!", login(""));
		login("bob");
		assertEquals(" User name: bob", text("lblLogin"));
		assertEquals("Hash: SHA-256\tCipher: AES", text("lblFunction"));
		assertTrue(((Button) node("btnCheck")).isVisible() && ((Button) node("btnCreate")).isVisible());
		// Server order is alice then bob, which the later get(1) calls rely on to pick bob.
		assertEquals(Arrays.asList("alice", "bob"), usernames());
	}

	@Test
	public void d_checkWithNoChallenge() throws Exception {
		assertEquals("You have no challenges.", click("btnCheck"));
	}

	@Test
	public void e_checkReadsChallenge() throws Exception {
		// The challenge goes to bob, the user this window is logged in as.
		BigInteger vk = ci.getListOfUsers().get(1).getVk();
		assertTrue(Client.createChal(vk, "meeting", "See you at noon"));
		assertEquals("", click("btnCheck"));
		assertEquals("meeting", text("tfInfo"));
		assertEquals("See you at noon", click("btnDisplay"));
	}

	@Test
	public void f_tamperedOrRepeatedVerificationFails() throws Exception {
		BigInteger vk = ci.getListOfUsers().get(1).getVk();
		Client.createChal(vk, "info", "text");
		Challenge chal = Client.checkChall();
		Cipher c = Cipher.getInstance(chal.getCip());
		c.init(Cipher.DECRYPT_MODE, Client.getKey(chal));
		// The decrypted text holds parts separated by '#'; raising the first number by one gives a
		// forged signature.
		String dk = new String(c.doFinal(chal.getCk()));
		String[] parts = dk.split("#");
		parts[0] = new BigInteger(parts[0]).add(BigInteger.ONE).toString();
		assertEquals(BigInteger.ZERO, Client.checkSign(String.join("#", parts), chal.getHash()));
		assertEquals(BigInteger.ZERO, Client.checkSign("no signature", chal.getHash()));
		// Sixteen zero bytes are not the right answer, so the Server returns an empty array.
		assertEquals(0, ci.verification(chal.getId(), new byte[16]).length);
		BigInteger f = Client.checkSign(dk, chal.getHash());
		assertEquals("text", Client.getMess(Client.verif(chal, f), f, chal.getHash(), chal.getCip()));
		// A second verification of the same challenge is refused.
		assertEquals(0, Client.verif(chal, f).length);
	}

	@Test
	public void g_createAndSend() throws Exception {
		//twice: the receiver picked before is picked again
		for (int i = 0; i < 2; i++) {
			click("btnCreate");
			ComboBox<String> receivers = node("cbReceiver");
			// Only alice is offered, since bob is the logged in user.
			assertEquals(Arrays.asList("alice"), receivers.getItems());
			assertTrue(((Button) node("btnSend")).isDisable());
			fx(() -> {
				receivers.getSelectionModel().select("alice");
				((TextInputControl) node("tfInfo")).setText("hello");
				((TextInputControl) node("taMessage")).setText("hi alice");
				return null;
			});
			assertFalse(((Button) node("btnSend")).isDisable());
			assertEquals("Challenge created.", click("btnSend"));
		}
		// Exactly the two challenges to alice are expected here, so the ones sent to bob earlier
		// must no longer be held.
		assertEquals(2, ci.getChallenges().size());
	}

	@Test
	public void h_closeRemovesOwnUser() throws Exception {
		// Unlike in b, the window is logged in, so closing removes bob.
		close();
		assertEquals(Arrays.asList("alice"), usernames());
	}
}
