/*
 * Remote calls a client makes to the one shared server object. A client fetches the group
 * parameters, registers its public value, posts and lists challenges, and then calls verification
 * to collect a stored ciphertext.
 */
package BraviTro;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Collection;
import java.util.LinkedList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

// Remote interface implemented by ComImpl
// Remote method subject to definition
public interface ComInterface extends Remote{
	
		public boolean checkConnection () throws RemoteException;
		public boolean checkUsername (String un) throws RemoteException;
		/**
		 * Returns p, g and q in that order; the server creates them on the first call and reuses
		 * them after that.
		 */
		public BigInteger[] receivePGQ () throws RemoteException;
		public void addUser (String un, BigInteger vk) throws RemoteException, NoSuchAlgorithmException;
		public LinkedList<User> getListOfUsers() throws RemoteException;
		/**
		 * cm stays on the server; the other values are published through getChallenges.
		 */
		public boolean createChallenge (BigInteger xe, BigInteger ff, byte[] cm, byte[] ck, String info, String hash, String cip) throws RemoteException, NoSuchAlgorithmException;
		public Collection<Challenge> getChallenges() throws RemoteException;
		/**
		 * When oo matches, returns the stored cm and deletes the challenge, so any repeat call
		 * gets an empty array.
		 */
		public byte[] verification (int id, byte[] oo) throws RemoteException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException;
		public void removeUser(String un) throws RemoteException;
	}
