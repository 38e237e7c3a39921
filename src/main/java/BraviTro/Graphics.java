/*
 * JavaFX controller for one client window: a user first registers a name, then either writes a
 * challenge for another user or fetches and checks one sent to them, while Client does all network
 * and crypto work. The handlers share state: the static un holds the accepted name and is read
 * elsewhere through getUN, users is filled by clickBtnCreate and searched by clickBtnSend, and mes
 * holds a decrypted message from clickBtnCheck until clickBtnDisplay shows it. Each handler ends
 * by switching control visibility, which moves the window between login, compose and read modes.
 */
package BraviTro;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.LinkedList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Graphics {

	/**
	 * Static so getUN can return the name without a controller instance; it stays empty until
	 * clickBtnOK accepts a name.
	 */
	private static String un = "";
	/**
	 * While false, clickBtnOK does nothing but disable btnOK.
	 */
	static boolean connection = false;
	private String mes = null;
	private LinkedList<User> users = new LinkedList<User>();
	private ObservableList<String> usernames;

	@FXML
	private Button btnCheck;

	@FXML
	private Button btnSend;

	@FXML
	private Button btnCreate;

	@FXML
	private Label lblInfo;
	
	@FXML
	private Label lblOK;

	@FXML
	private Label lblUserName;

	@FXML
	private Label lblReceiver;

	@FXML
	private Label lblFunction;

	@FXML
	private Label lblAuthor;

	@FXML
	private Label lblText;

	@FXML
	private TextField tfUserName;

	@FXML
	private Button btnOK;

	@FXML
	private Button btnDisplay;

	@FXML
	private TextField tfInfo;

	@FXML
	private TextArea taMessage;

	@FXML
	private ComboBox<String> cbReceiver;

	@FXML
	private Label lblLogin;

	// Checks user name for client correctness
	public void clickBtnOK(ActionEvent event) throws RemoteException, NoSuchAlgorithmException {
		if (connection) {
			un = tfUserName.getText();
			if (un.equals(""))
				lblOK.setText("Empty text field!");
			else if (Client.checkUN(un)) {
				un = "";
				tfUserName.setText("");
				lblOK.setText("Match is found! Enter again.");
			} else {
				tfUserName.setText("");
				// Any other non-empty name is registered, then the login controls are hidden and
				// the main-mode controls are shown.
				Client.createUser(un);
				lblFunction.setText("Hash: " + Client.getHash() + "	Cipher: " + Client.getCip());
				lblLogin.setVisible(true);
				lblLogin.setText(" User name: " + un);
				btnCheck.setVisible(true);
				btnCreate.setVisible(true);
				btnOK.setVisible(false);
				lblInfo.setVisible(true);
				lblOK.setVisible(false);
				lblUserName.setVisible(false);
				tfInfo.setVisible(true);
				taMessage.setVisible(true);
				tfUserName.setVisible(false);
				lblAuthor.setVisible(false);
				lblText.setVisible(false);
			}
		}
		else
			btnOK.setDisable(true);
	}

	public void clickBtnCreate(ActionEvent event) throws RemoteException {
		btnSend.setVisible(true);
		btnCreate.setVisible(false);
		cbReceiver.setVisible(true);
		lblReceiver.setVisible(true);
		btnDisplay.setVisible(false);
		taMessage.setText("");
		tfInfo.setText("");
		lblFunction.setVisible(false);
		// users is reloaded on each click and later searched by clickBtnSend, so sending depends
		// on this handler having run first.
		users = Client.getUsers();
		LinkedList<String> list = new LinkedList<String>();
		for (int i = 0; i < users.size(); i++)
			list.add(users.get(i).getUsername());
		usernames = FXCollections.observableList(list);
		// Removes the first entry equal to the logged-in name so the user is not offered as their
		// own receiver.
		usernames.remove(un);
		cbReceiver.setItems(usernames);
		cbReceiver.setValue(null);
		tfInfo.setEditable(true);
		taMessage.setEditable(true);
		// Send stays disabled until a receiver is picked, which fires changeCB.
		btnSend.setDisable(true);
	}

	public void changeCB(ActionEvent event) {
		btnSend.setDisable(false);
	}

	public void clickBtnSend(ActionEvent event)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, RemoteException,
			IllegalBlockSizeException, BadPaddingException, NoSuchProviderException {
		BigInteger Rvk = null;
		// Linear search by username: the first match supplies the receiver's vk, and Rvk stays
		// null if nothing matches.
		for (int i = 0; i < users.size(); i++)
			if (users.get(i).getUsername().equals(cbReceiver.getSelectionModel().getSelectedItem().toString())) {
				Rvk = users.get(i).getVk();
				break;
			}
		// createChal gets the receiver's key plus the info and message text, and its boolean only
		// selects the status text.
		if (Client.createChal(Rvk, tfInfo.getText(), taMessage.getText()))
			taMessage.setText("Challenge created.");
		else
			taMessage.setText("ERROR: Challenge uncreated!");
		// Returns to the read-only view; btnSend is re-enabled while hidden, and the next
		// clickBtnCreate disables it again.
		btnSend.setVisible(false);
		btnCreate.setVisible(true);
		cbReceiver.setVisible(false);
		lblReceiver.setVisible(false);
		tfInfo.setEditable(false);
		taMessage.setEditable(false);
		btnSend.setDisable(false);
	}

	// Reading and verifying my messages
	public void clickBtnCheck(ActionEvent event) throws InvalidKeyException, RemoteException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException {
		taMessage.setText("");
		tfInfo.setText("");
		tfInfo.setEditable(false);
		taMessage.setEditable(false);
		lblReceiver.setVisible(false);
		btnSend.setVisible(false);
		btnCreate.setVisible(true);
		cbReceiver.setVisible(false);
		btnDisplay.setVisible(false);
		lblFunction.setVisible(false);
		// A null from checkChall means no challenge is waiting for this user.
		Challenge chal = Client.checkChall();
		if (chal != null) {
			// The cipher transformation name comes from the challenge itself, and decrypting
			// chal.getCk() with the key from Client.getKey(chal) recovers the key bytes passed on
			// below.
			Cipher c = Cipher.getInstance(chal.getCip());
			c.init(Cipher.DECRYPT_MODE, Client.getKey(chal));
			byte[] decKey = c.doFinal(chal.getCk());
			// new String(byte[]) decodes with the platform default charset.
			String dk = new String(decKey);
			// The signature check result f is also passed to verif and getMess below.
			BigInteger f = Client.checkSign(dk, chal.getHash());
			if (f != BigInteger.ZERO) {
				byte[] cm = Client.verif(chal, f);
				// An empty array from verif means authentication was rejected and no message is
				// decrypted.
				if (cm.length > 0) {
					String message = Client.getMess(cm, f, chal.getHash(), chal.getCip());
					tfInfo.setText(chal.getInfo());
					btnDisplay.setVisible(true);
					// The message is held in mes, not shown; clickBtnDisplay copies it into
					// taMessage.
					mes = message;
					taMessage.setText("");
					
				} else {
					taMessage.setText("Authentication is rejected!");
					
				}
			} else {
				taMessage.setText("Signature is invalid!");
			}
		} else {
			taMessage.setText("You have no challenges.");
		}
	}

	public void clickBtnDisplay(ActionEvent event) {
		btnDisplay.setVisible(false);
		taMessage.setText(mes);
	}
	
	public static String getUN(){
		return un;
	}
}
