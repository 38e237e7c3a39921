package BraviTro;

import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.security.Security;
import java.util.Properties;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

//Client start: reads the settings, connects to the Server and opens the window
public class Main extends Application {

	//settings: serverIPaddress, port, hash, cipher
	static Properties prop = new Properties();

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage stage) throws Exception {
		// static stub and tie, and the key lengths the code was written for
		System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
		Security.setProperty("crypto.policy", "limited");
		//an unreachable server fails in seconds, not minutes, so that the window still opens
		System.setProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts", "250:3000:100:1000");
		// A missing config.properties ends start with an exception before any window opens.
		try (InputStream in = new FileInputStream("config.properties")) {
			prop.load(in);
		}
		Client.referenceToServer();
		// A failed check is only printed: Graphics.connection keeps its previous value and the
		// window opens anyway.
		try {
			Graphics.connection = Client.checkCon();
		} catch (Exception e) {
			System.err.println("No connection to the server: " + e);
		}
		FXMLLoader loader = new FXMLLoader(Main.class.getResource("Graphics.fxml"));
		Parent root = loader.load();
		stage.setScene(new Scene(root));
		stage.setTitle("Security");
		//removes the logged in user from the server list when the window closes
		stage.setOnCloseRequest(event -> {
			try {
				// An empty user name means no login succeeded in this window, so the server list
				// is left as it is.
				if (!Graphics.getUN().isEmpty())
					Client.clickClose(Graphics.getUN());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		});
		stage.show();
	}
}
