/*
 * Holds one encrypted message as raw bytes together with its integer id, both set by setMess.
 */
package BraviTro;

public class Message {
	private int Id;
	private byte[] cryptedMessage;

	public int getId() {
		return Id;
	}

	public byte[] getCryptedMessage() {
		return cryptedMessage;
	}

	public void setMess(int id, byte[] cryptedMessage) {
		this.Id = id;
		this.cryptedMessage = cryptedMessage;
	}
}
