package BraviTro;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

//Client class
public class Client {

	private static Context ic; // JNDI Initial Context Reference
	private static Object objref;
	private static ComInterface ci;
	
	//protocol parameters
	private static BigInteger p,g,q,sk,vk;
	//integer value of bit length for ciphering purposes
	private static int bitLength=128;
	
	//names of the security algorithms
	private static String hash;
	private static String cip;
	
	//local list of challenges
	private static Collection<Challenge> ListOfChals = new LinkedList<Challenge>();
	/**
	 * Ids this user failed to decipher, skipped on later polls; server ids never repeat.
	 */
	private static Set<Integer> checked = new HashSet<Integer>();

	//method that connects Client to the Server
	public static void referenceToServer(){

		try {
			Properties env = new Properties(); 
			String str = "iiop://" + Main.prop.getProperty("serverIPaddress") + ":" + Main.prop.getProperty("port");

			env.put("java.naming.factory.initial", "org.glassfish.jndi.cosnaming.CNCtxFactory"); 
			env.put("java.naming.provider.url", str);

			//Create the InitialContext
			ic = new InitialContext(env);
			objref = ic.lookup("ComService"); // The Name should be the same as the one used to bind the remote object
			System.out.println("Client: Get the Object reference from the Name Service.");

			// Now use the reference we got to get a specific reference
			// that represents an instance by narrowing the general reference
			// to ComInterface (the interface variable):
			ci = (ComInterface) PortableRemoteObject.narrow
					(objref, ComInterface.class);
		} catch (Exception e){
			System.err.println("Exception " + e + "Caught");
			e.printStackTrace();
		}
	}

	//boolean method that calls the check connection remote method
	public static boolean checkCon() throws RemoteException{
		return ci.checkConnection();
	}


	//boolean method that calls the check username remote method
	public static boolean checkUN(String un) throws RemoteException{
		return ci.checkUsername(un);
	}

	//method that generates the user keys and calls the add user remote method
	public static void createUser(String un) throws RemoteException, NoSuchAlgorithmException{
		SecureRandom rnd = new SecureRandom();
		BigInteger[] PGQ=ci.receivePGQ();
		p=PGQ[0];
		g=PGQ[1];
		q=PGQ[2];
		// Length follows the current bitLength, 128 unless a cipher call changed it; only vk =
		// g^sk leaves this process.
		sk=new BigInteger(bitLength, rnd);
		vk=g.modPow(sk, p);
		ci.addUser(un,vk);
	}
	
	//method that checks security parameters for hash selected by the user
	public static String getHash(){
		// Fills the hash field read by createChal, so it must run before that; names the provider
		// lacks fall back to MD5.
		hash = Main.prop.getProperty("hash").toUpperCase();
		Set<String> hashs = Security.getAlgorithms("MessageDigest");
		if (!hashs.contains(hash))
			hash="MD5";
		return hash;
	}
	
	//method that checks security parameters for cipher selected by the user
		public static String getCip(){
			cip = Main.prop.getProperty("cipher").toUpperCase();
			Set<String> ciphers = Security.getAlgorithms("Cipher");
			// RSA is mapped to a name no provider lists, so it falls back to AES; keys from
			// getKeyFromNum are raw symmetric keys.
			if (cip.equals("RSA") || cip.equals("RSA/ECB/PKCS1PADDING"))
				cip="error";
			if (!ciphers.contains(cip))
				cip="AES";		
			return cip;
		}

	//LinkedList method that calls the get list method 
	public static LinkedList<User> getUsers() throws RemoteException{
		return ci.getListOfUsers();
	}

	//boolean method that creates a new sign-to challenge and sends it to the server
	public static boolean createChal(BigInteger Ve,String flag,String message) throws NoSuchAlgorithmException, NoSuchPaddingException, RemoteException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException{
		SecureRandom rnd = new SecureRandom();
		MessageDigest dig = MessageDigest.getInstance(hash);
		// digToKey reads the shared bitLength, so it is set for this cipher before any key below
		// is derived.
		Cipher c = Cipher.getInstance(cip);
		//sets bit length to the maximum allowed key length for selected cipher
		if (cip.equals("DESEDE"))
			bitLength=192;
		else
			bitLength=Cipher.getMaxAllowedKeyLength(cip);
		//random f value for secret key derivation
		BigInteger f = new BigInteger(bitLength,rnd);
		// Server computes ff^v, the reader vv^f; both equal g^(f*v) mod p.
		BigInteger ff=g.modPow(f, p);
		//computation of keys and values for challenge
		BigInteger z = new BigInteger(bitLength,rnd);
		// Recipient with Ve = g^sk computes xe^sk = g^(z*sk) = zz, so only that user can open ck.
		BigInteger zz=Ve.modPow(z, p);
		BigInteger xe=g.modPow(z, p);
		//hash of the f value
		dig.update(f.toByteArray());
		// The digest is read as a signed number, so h may be negative; checkSign builds h the same
		// way and reduces it mod q.
		BigInteger h=new BigInteger(dig.digest());
		// The 64 extra bits keep the reduction nearly unbiased; k lies in 1..q-1, so
		// k.modInverse(q) exists for prime q.
		BigInteger k = new BigInteger(q.bitLength()+64,rnd).mod(q.subtract(BigInteger.ONE)).add(BigInteger.ONE);
		BigInteger r = g.modPow(k, p).mod(q);
		// DSA-style s = k^-1 (h + r*sk) mod q over the hash of f; checkSign verifies it.
		BigInteger s = h.add(r.multiply(sk)).mod(q).multiply(k.modInverse(q)).mod(q);
		SecretKey pk=getKeyFromNum(dig,cip,zz);
		c.init(Cipher.ENCRYPT_MODE, pk);
		//single string formed by digital signature R value, signature S value, VK value and f number that generated the ciphering key
		String key=r.toString()+"#"+s.toString()+"#"+vk.toString()+"#"+f;
		//signature string ciphered with the key derived from zz
		byte[] ck=c.doFinal(key.getBytes());
		// The message key comes from f alone, so cm is readable only after f is recovered from ck.
		SecretKey pk2=getKeyFromNum(dig,cip,f);
		c.init(Cipher.ENCRYPT_MODE, pk2);
		byte[] cm=c.doFinal(message.getBytes());
		//server function called to create remote challenge object
		return ci.createChallenge(xe,ff,cm,ck,flag,hash,cip);
	}

	//method that checks if any of challenges in the server list is decipherable
	public static Challenge checkChall() throws RemoteException, NoSuchAlgorithmException, NoSuchProviderException{
		// A challenge that deciphers is returned unmarked, so it returns on every poll until the
		// server removes it.
		ListOfChals = ci.getChallenges();
		for (Challenge chal : ListOfChals){
			if (!checked.contains(chal.getId())){
				try {
					//tries to decipher current challenge key, if it fails the challenge is tagged as checked and skipped afterwards
					Cipher c = Cipher.getInstance(chal.getCip());
					c.init(Cipher.DECRYPT_MODE, getKey(chal));
					c.doFinal(chal.getCk());
					return chal;
				}
				catch (BadPaddingException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException e){
					checked.add(chal.getId());
				}
			}
		}
		return null;
	}

	//SecretKey method that return the correct key for decoding single sign-to challenge
	public static SecretKey getKey(Challenge chal) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, RemoteException, NoSuchProviderException{
		//define security parameters
		String Scip=chal.getCip();
		MessageDigest dig = MessageDigest.getInstance(chal.getHash());
		//sets bit length to the maximum allowed key length for selected cipher
		if (Scip.equals("DESEDE"))
			bitLength=192;
		else
			bitLength=Cipher.getMaxAllowedKeyLength(Scip);
		//xe value stored in challenge
		BigInteger zz=chal.getXe().modPow(sk, p);
		SecretKey pk=getKeyFromNum(dig,Scip,zz);
		return pk;
	}

	//BigInteger method that verifies the signature in the deciphered key string and returns f if valid, zero otherwise
	public static BigInteger checkSign(String dk, String Shash) throws NoSuchAlgorithmException, RemoteException{
		MessageDigest dig = MessageDigest.getInstance(Shash);
		// The string must split into exactly four '#' parts r, s, vk, f; any other count,
		// including an empty string, yields zero.
		String[] parts=dk.split("#");
		if (parts.length==4){
			BigInteger r = new BigInteger(parts[0]);
			BigInteger s = new BigInteger(parts[1]);
			BigInteger Svk = new BigInteger(parts[2]);
			BigInteger f = new BigInteger(parts[3]);
			//hash of the f value
			dig.update(f.toByteArray());
			BigInteger h=new BigInteger(dig.digest());
			//verification algorithm
			BigInteger sInverse = s.modInverse(q);
			BigInteger a = sInverse.multiply(h.mod(q)).mod(q);
			BigInteger b = sInverse.multiply(r.mod(q)).mod(q);
			BigInteger ver = g.modPow(a, p).multiply(Svk.modPow(b, p)).mod(p).mod(q);
			if (ver.equals(r))
				//return the number that derives the message key
				return f;
			}
		return BigInteger.ZERO;
	}

	//byte array method to verify the correctness of the signature verification
	public static byte[] verif(Challenge chal,BigInteger f) throws RemoteException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException{
		//define security parameters
		String Scip=chal.getCip();
		// kmac = vv^f = g^(v*f) mod p, the same value the server gets as ff^v.
		BigInteger kmac=chal.getVv().modPow(f, p);
		MessageDigest dig = MessageDigest.getInstance(chal.getHash());
		Cipher c = Cipher.getInstance(Scip);
		//sets bit length to the maximum allowed key length for selected cipher
		if (Scip.equals("DESEDE"))
			bitLength=192;
		else
			bitLength=Cipher.getMaxAllowedKeyLength(Scip);
		SecretKey pk=getKeyFromNum(dig,Scip,kmac);
		//hash of the challenge info
		dig.reset();
		dig.update(chal.getInfo().getBytes());
		c.init(Cipher.ENCRYPT_MODE, pk);
		// Server recomputes this and returns cm only on a byte-exact match.
		byte[] o=c.doFinal(dig.digest());
		//verification function of the server invoked with input challenge id and ciphered info
		return ci.verification(chal.getId(),o);
	}

	//String method that deciphers the message and converts it to string
	public static String getMess(byte[] cm,BigInteger f,String Shash,String Scip) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException{
		MessageDigest dig = MessageDigest.getInstance(Shash);
		Cipher c = Cipher.getInstance(Scip);
		//sets bit length to the maximum allowed key length for selected cipher
		if (Scip.equals("DESEDE"))
			bitLength=192;
		else
			bitLength=Cipher.getMaxAllowedKeyLength(Scip);
		SecretKey pk=getKeyFromNum(dig,Scip,f);
		c.init(Cipher.DECRYPT_MODE, pk);
		byte[] pt=c.doFinal(cm);
		String message=new String(pt);
		return message;
	}

	//remote method to remove the user from the server list when closing
	public static void clickClose(String un) throws RemoteException{
		ci.removeUser(un);
	}

	//SecretKey method that converts an initial biginteger into a ciphering key matching the selected security parameters for current session
	public static SecretKey getKeyFromNum(MessageDigest dig, String ciph, BigInteger num){
		dig.reset();
		dig.update(num.toByteArray());
		SecretKey pk=new SecretKeySpec(digToKey(dig.digest()),ciph);
		return pk;
	}
	
	//byte array method that converts digest byte array into a ciphering key by padding it or resizing it
	public static byte[] digToKey(byte[] dig){
		// Fits the digest to bitLength/8 bytes: at 128 bits a 32-byte digest keeps bytes 0-15; at
		// 192 bits a 16-byte digest repeats as 0-15, 0-7.
		byte[] key;
		if (dig.length>bitLength/8){
			key=new byte [bitLength/8];
			for (int i=0;i<bitLength/8;i++)
				key[i]=dig[i];
		}
		else if (dig.length<bitLength/8){
			key=new byte [bitLength/8];
			for (int i=0;i<bitLength/8;i++)
				key[i]=dig[i%dig.length];
		}
		else
			key=dig;
		return key;
	}

}
