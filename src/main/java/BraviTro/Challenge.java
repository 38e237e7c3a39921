package BraviTro;

import java.io.Serializable;
import java.math.BigInteger;

//object that is subject to serialization when it is needed to be sent
public class Challenge implements Serializable {
	
	/**
	 * Fixed so copies serialized on one side deserialize on the other; a different value on either
	 * end breaks that.
	 */
	private static final long serialVersionUID = 5433953458068845835L;
	private int Id;
	private BigInteger xe;
	private BigInteger ff;
	private byte[] ck;
	private String info;
	private BigInteger vv;
	private String cip;
	private String hash;
	
	//setter for Challenge
	public void setChallenge(int id, BigInteger xe, BigInteger ff,byte[] ck,String info,BigInteger vv,String hash,String cip){
		this.Id=id;
		this.xe=xe;
		this.ff=ff;
		this.ck=ck;
		this.info=info;
		this.vv=vv;
		this.hash=hash;
		this.cip=cip;
	}
	
	//getters for all fields of Challenge
	public int getId(){
		return Id;
	}

	public BigInteger getXe() {
		return xe;
	}

	public BigInteger getFf() {
		return ff;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getCk() {
		return ck;
	}
	
	public String getInfo(){
		return info;
	}

	public BigInteger getVv() {
		return vv;
	}

	public String getCip() {
		return cip;
	}

	public String getHash() {
		return hash;
	}
}
