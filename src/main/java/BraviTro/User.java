/*
 * Serializable value object pairing a username with a BigInteger vk, so instances can be passed by
 * value between processes; the fixed serialVersionUID keeps both ends compatible.
 */
package BraviTro;

import java.io.Serializable;
import java.math.BigInteger;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;
	private String username;
	private BigInteger vk;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public BigInteger getVk() {
		return vk;
	}

	public void setVk(BigInteger vk) {
		this.vk = vk;
	}
}
