package BraviTro;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.rmi.PortableRemoteObject;

//Server-side Impl class
public class ComImpl extends  PortableRemoteObject
implements ComInterface{

	//declare objects and external resources
	
	private BigInteger p=BigInteger.ZERO;
	private BigInteger g,q;
	private int bitLength=128;
	private SecureRandom rnd = new SecureRandom();
	/**
	 * Ids only increase and are never reused, even after a challenge is removed.
	 */
	private int lastId=0;
	
	private LinkedList<User> ListOfUsers = new LinkedList<User>();
	private Map<Integer, Challenge> mapOfChals = new TreeMap<Integer, Challenge>();
	private Map<Integer, byte[]> mapOfMess = new TreeMap<Integer, byte[]>();
	private Map<Integer, BigInteger> mapOfV = new TreeMap<Integer, BigInteger>();

	//constructor
	public ComImpl() throws RemoteException{

	}
	
	/**
	 * Index of the first user with that name, or the list size when none matches.
	 */
	public int getID(String un){
		int i=0;
		while (i<ListOfUsers.size() && !ListOfUsers.get(i).getUsername().equals(un))
			i++;
		return i;
	}

	//server checks connection  to test object creation
	@Override
	public boolean checkConnection() throws RemoteException{
		return true;
	}
	
	//server checks if username is already in use
	@Override
	public synchronized boolean checkUsername(String un) throws RemoteException{
		for (int i=0;i<ListOfUsers.size();i++){
			if (ListOfUsers.get(i).getUsername().equals(un))
				return true;
		}
		return false;
	}
	
	//method to receive PQG from the server
	@Override
	public synchronized BigInteger[] receivePGQ () throws RemoteException{
		// p starts as zero, so the group is built once, on the first request, and shared by every
		// user; synchronized keeps concurrent first calls from building two.
		if (p.intValue()==0){
			p = BigInteger.probablePrime(512,rnd);
			q = BigInteger.probablePrime(160,rnd);
			BigInteger h = BigInteger.probablePrime(352,rnd);
			//generation of a new p if the P is not prime
			do{
				h=h.add(BigInteger.ONE);
				p = h.multiply(q).add(BigInteger.ONE);
				g = h.modPow(h, p);
			} while(!p.isProbablePrime(100) || g.equals(BigInteger.ONE));
		}
		BigInteger[] PGQ = new BigInteger[3];
		PGQ[0]=p;
		PGQ[1]=g;
		PGQ[2]=q;
		return PGQ;

	}

	@Override
	public synchronized void addUser(String un, BigInteger vk) throws RemoteException, NoSuchAlgorithmException{
		User newUser = new User();
		newUser.setUsername(un);
		newUser.setVk(vk);
		ListOfUsers.add(newUser);
		System.out.println("Current number of users: "+ ListOfUsers.size()+" Connected: "+un);
	}
	
	//LinkedList remote method 
	@Override
	public synchronized LinkedList<User> getListOfUsers() throws RemoteException{
		// A copy, so callers never hold the live list.
		return new LinkedList<User>(ListOfUsers);
	}
	
	//create a challenge on server side
	@Override
	public synchronized boolean createChallenge(BigInteger xe,BigInteger ff,byte[] cm,byte[] ck, String info,String hash,String cip) throws RemoteException, NoSuchAlgorithmException{
		//byte[] ck combines digital signature and secret key of the encoder
		
		//sets bit length to the maximum allowed key length for selected cipher
		if (cip.equals("DESEDE"))
			bitLength=192;
		else
			bitLength=Cipher.getMaxAllowedKeyLength(cip);
		
		//generate a new v number for vv and kmac computations
		
		BigInteger v = new BigInteger(bitLength,rnd);
		// v stays in mapOfV and only vv = g^v mod p goes out; its length follows the bitLength set
		// just above, which digToKey also reads.
		BigInteger vv = g.modPow(v, p);
		
		//add seed for v number to map
		
		mapOfV.put(lastId, v);
		
		//creates new remote challenge object
		
		Challenge chal = new Challenge();
		// The challenge, message and v share lastId as key, and verification removes all three
		// together.
		chal.setChallenge(lastId, xe, ff, ck, info, vv, hash, cip);
		mapOfChals.put(lastId, chal);
		mapOfMess.put(lastId, cm);
		lastId++;
		return true;
	}
	
	//remote function to send list of current active challenges to the clients
	@Override
	public synchronized Collection<Challenge> getChallenges () throws RemoteException{
		return new ArrayList<Challenge>(mapOfChals.values());
	}
	
	//function to verify the ciphered info sent by a client against the one computed on the server
		@Override
		public synchronized byte[] verification (int id, byte[] oo) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
			//return eventually the ciphered message cm that was stored in the map otherwise sends an empty array
			Challenge chal = mapOfChals.get(id);
			if (chal!=null){
				String cip=chal.getCip();
				//sets bit length to the maximum allowed key length for  selected cipher
				if (cip.equals("DESEDE"))
					bitLength=192;
				else
					bitLength=Cipher.getMaxAllowedKeyLength(cip);
				BigInteger ff=chal.getFf();
				BigInteger v=mapOfV.get(id);
				// kmac = ff^v = g^(f*v) mod p, the value the client gets as vv^f.
				BigInteger kmac=ff.modPow(v, p);
				MessageDigest dig = MessageDigest.getInstance(chal.getHash());
				dig.update(kmac.toByteArray());
				SecretKey pk=new SecretKeySpec(digToKey(dig.digest()),cip);
				Cipher c = Cipher.getInstance(cip);
				c.init(Cipher.ENCRYPT_MODE, pk);
				//hash of the challenge info
				dig.reset();
				dig.update(chal.getInfo().getBytes());
				byte[] o=c.doFinal(dig.digest());
				// Only a byte-exact match releases cm, and the entries are then removed, so each
				// message is handed out once.
				if (Arrays.equals(o, oo)){
					byte[] cm=mapOfMess.get(id);
					if (cm!=null){
						mapOfChals.remove(id);
						mapOfMess.remove(id);
						mapOfV.remove(id);
						return cm;
						}
				}
			}
			// An empty array means an unknown id or a mismatch.
			byte[] err=new byte[0];
			return err;
		}
	
	@Override
	public synchronized void removeUser(String un) throws RemoteException{
		ListOfUsers.remove(getID(un));
		System.out.println("Current number of users: "+ ListOfUsers.size()+" Disconnected: "+un);
	}
	
	//public method called to convert a byte array containing the digested bytes as element of the ciphering into a key that match the bit length requested by the cipher
	public byte[] digToKey(byte[] dig){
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
