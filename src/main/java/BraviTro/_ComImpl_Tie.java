/*
 * CORBA server-side tie that exposes a ComImpl over IIOP. The ORB calls _invoke with an operation
 * name and request stream; the tie reads the arguments in the order the caller wrote them, calls
 * the matching method on target and writes either the result or a declared checked exception into
 * the reply. target must be set through setTarget and the tie connected with orb(ORB) before
 * requests can be served. Class objects needed for value marshalling are loaded on first use and
 * cached in static fields shared by all ties, and deactivate disconnects the tie and drops the
 * target.
 */
package BraviTro;

import java.io.Serializable;
import java.rmi.Remote;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _ComImpl_Tie extends ObjectImpl implements Tie {

	/**
	 * Returns a copy, so a caller that changes the array leaves _type_ids unchanged.
	 */
	public String[] _ids() {
		return _type_ids.clone();
	}

	/**
	 * Null until setTarget runs; deactivate clears it again.
	 */
	private ComImpl target = null;

	/**
	 * The only repository id this object advertises, naming the remote interface.
	 */
	private static final String[] _type_ids = { "RMI:BraviTro.ComInterface:0000000000000000" };

	public OutputStream _invoke(String method, InputStream _in, ResponseHandler reply) throws SystemException {

		// The CORBA_2_3 stream is needed for read_value(Class), which reads Java value types such
		// as BigInteger, byte[] and String.
		org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;

		try {

			// Dispatch first on the seventh character of the operation name, then confirm with the
			// full name: "createChallenge" has 'C' at index 6, "removeUser" 'U', "verification"
			// 'c', "receivePGQ" 'e', "_get_challenges" 'h', "_get_listOfUsers" 'i',
			// "checkConnection" 'o', "addUser" 'r' and "checkUsername" 's'. A name shorter than
			// seven characters throws StringIndexOutOfBoundsException, which the outer catch turns
			// into UnknownException.
			switch (method.charAt(6)) {

			case 'C':
				if (method.equals("createChallenge")) {

					// Arguments must be read in exactly the caller's order: two BigIntegers, two
					// byte arrays, then three Strings. Each class object is loaded once and then
					// taken from its static cache.
					java.math.BigInteger xe = (java.math.BigInteger) in
							.read_value((bigIntegerClass != null) ? bigIntegerClass
									: (bigIntegerClass = loadClass("java.math.BigInteger")));
					java.math.BigInteger ff = (java.math.BigInteger) in
							.read_value((bigIntegerClass != null) ? bigIntegerClass
									: (bigIntegerClass = loadClass("java.math.BigInteger")));
					byte[] cm = (byte[]) in.read_value((byteArrayClass != null) ? byteArrayClass
							: (byteArrayClass = loadClass("[B")));
					byte[] ck = (byte[]) in.read_value((byteArrayClass != null) ? byteArrayClass
							: (byteArrayClass = loadClass("[B")));
					java.lang.String info = (java.lang.String) in
							.read_value(
									(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
					java.lang.String hash = (java.lang.String) in
							.read_value(
									(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
					java.lang.String cip = (java.lang.String) in
							.read_value(
									(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
					boolean result;
					try {
						result = target.createChallenge(xe, ff, cm, ck, info, hash, cip);
					} catch (NoSuchAlgorithmException ex) {
						String exId = "IDL:java/security/NoSuchAlgorithmEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (noSuchAlgorithmExceptionClass != null) ? noSuchAlgorithmExceptionClass
								: (noSuchAlgorithmExceptionClass = loadClass("java.security.NoSuchAlgorithmException")));
						return out;
					}
					// A normal reply carries just the boolean result.
					OutputStream out = reply.createReply();
					out.write_boolean(result);
					return out;

				}
				// A name that shares the dispatch letter but not the full name falls through to
				// BAD_OPERATION.
				break;

			case 'U':
				if (method.equals("removeUser")) {

					java.lang.String un = (java.lang.String) in
							.read_value(
									(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
					target.removeUser(un);
					// removeUser returns nothing, so the reply body is empty.
					OutputStream out = reply.createReply();

					return out;

				}
				break;

			case 'c':
				if (method.equals("verification")) {

					// read_long reads a 32-bit CORBA long, which maps to a Java int.
					int id = in.read_long();
					byte[] oo = (byte[]) in.read_value(
							(byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B")));
					byte[] result;
					try {
						result = target.verification(id, oo);
					} catch (NoSuchAlgorithmException ex) {
						String exId = "IDL:java/security/NoSuchAlgorithmEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (noSuchAlgorithmExceptionClass != null) ? noSuchAlgorithmExceptionClass
								: (noSuchAlgorithmExceptionClass = loadClass("java.security.NoSuchAlgorithmException")));
						return out;
					} catch (NoSuchPaddingException ex) {
						String exId = "IDL:javax/crypto/NoSuchPaddingEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (noSuchPaddingExceptionClass != null) ? noSuchPaddingExceptionClass
								: (noSuchPaddingExceptionClass = loadClass("javax.crypto.NoSuchPaddingException")));
						return out;
					} catch (InvalidKeyException ex) {
						String exId = "IDL:java/security/InvalidKeyEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (invalidKeyExceptionClass != null) ? invalidKeyExceptionClass
								: (invalidKeyExceptionClass = loadClass("java.security.InvalidKeyException")));
						return out;
					} catch (IllegalBlockSizeException ex) {
						String exId = "IDL:javax/crypto/IllegalBlockSizeEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (illegalBlockSizeExceptionClass != null) ? illegalBlockSizeExceptionClass
								: (illegalBlockSizeExceptionClass = loadClass("javax.crypto.IllegalBlockSizeException")));
						return out;
					} catch (BadPaddingException ex) {
						String exId = "IDL:javax/crypto/BadPaddingEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (badPaddingExceptionClass != null) ? badPaddingExceptionClass
								: (badPaddingExceptionClass = loadClass("javax.crypto.BadPaddingException")));
						return out;
					}
					// The result is written as a value, which needs the CORBA_2_3 output stream.
					org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
					out.write_value(cast_array(result),
							(byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B")));
					return out;

				}
				break;

			case 'e':
				if (method.equals("receivePGQ")) {

					// receivePGQ takes no arguments, so nothing is read from the request.
					java.math.BigInteger[] result = target.receivePGQ();
					org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
					out.write_value(cast_array(result),
							(bigIntegerArrayClass != null) ? bigIntegerArrayClass
									: (bigIntegerArrayClass = loadClass("[Ljava.math.BigInteger;")));
					return out;

				}
				break;

			case 'h':
				// Names starting with "_get_" are attribute reads, here mapped to getChallenges.
				if (method.equals("_get_challenges")) {

					java.util.Collection result = target.getChallenges();
					org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
					// The Collection is cast to Serializable; a non-serializable result throws
					// ClassCastException, which is reported as UnknownException.
					out.write_value(
							(java.io.Serializable) result, (collectionClass != null) ? collectionClass
									: (collectionClass = loadClass("java.util.Collection")));
					return out;

				}
				break;

			case 'i':
				if (method.equals("_get_listOfUsers")) {

					java.util.LinkedList result = target.getListOfUsers();
					org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
					out.write_value(
							result, (linkedListClass != null) ? linkedListClass
									: (linkedListClass = loadClass("java.util.LinkedList")));
					return out;

				}
				break;

			case 'o':
				// checkConnection takes no arguments and replies with a plain boolean.
				if (method.equals("checkConnection")) {

					boolean result = target.checkConnection();
					OutputStream out = reply.createReply();
					out.write_boolean(result);
					return out;

				}
				break;

			case 'r':
				if (method.equals("addUser")) {

					java.lang.String un = (java.lang.String) in
							.read_value(
									(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
					java.math.BigInteger vk = (java.math.BigInteger) in
							.read_value((bigIntegerClass != null) ? bigIntegerClass
									: (bigIntegerClass = loadClass("java.math.BigInteger")));
					// Only NoSuchAlgorithmException from addUser is sent back as a typed
					// exception; a normal completion gets an empty reply.
					try {
						target.addUser(un, vk);
					} catch (NoSuchAlgorithmException ex) {
						String exId = "IDL:java/security/NoSuchAlgorithmEx:1.0";
						org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply
								.createExceptionReply();
						out.write_string(exId);
						out.write_value(ex, (noSuchAlgorithmExceptionClass != null) ? noSuchAlgorithmExceptionClass
								: (noSuchAlgorithmExceptionClass = loadClass("java.security.NoSuchAlgorithmException")));
						return out;
					}
					OutputStream out = reply.createReply();

					return out;

				}
				break;

			case 's':
				if (method.equals("checkUsername")) {

					java.lang.String un = (java.lang.String) in
							.read_value(
									(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
					boolean result = target.checkUsername(un);
					OutputStream out = reply.createReply();
					out.write_boolean(result);
					return out;

				}
				break;
			}
			// Reached only when no case confirmed the full operation name.
			throw new BAD_OPERATION();

		} catch (SystemException ex) {
			// ORB system exceptions, including the BAD_OPERATION above, pass through unchanged.
			throw ex;
		} catch (Throwable ex) {
			// Every other throwable, such as unchecked exceptions from target or
			// NoClassDefFoundError from loadClass, is wrapped so the ORB can report it.
			throw new UnknownException(ex);
		}
	}

	/**
	 * Lets arrays and other results be passed to write_value, which takes a Serializable.
	 */
	private Serializable cast_array(Object obj) {
		return (Serializable) obj;
	}

	/**
	 * Class caches start null and are filled by loadClass on first use.
	 */
	static java.lang.Class byteArrayClass;
	static java.lang.Class bigIntegerClass;
	static java.lang.Class bigIntegerArrayClass;

	/**
	 * Turns a checked ClassNotFoundException into NoClassDefFoundError so it can be thrown from
	 * inside the conditional expressions that fill the caches.
	 */
	static java.lang.Class loadClass(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static java.lang.Class linkedListClass;
	static java.lang.Class stringClass;
	static java.lang.Class noSuchAlgorithmExceptionClass;
	static java.lang.Class invalidKeyExceptionClass;
	static java.lang.Class badPaddingExceptionClass;
	static java.lang.Class collectionClass;
	static java.lang.Class noSuchPaddingExceptionClass;
	static java.lang.Class illegalBlockSizeExceptionClass;

	/**
	 * Disconnects from the ORB first, while the delegate is still set, then clears the delegate
	 * and the target.
	 */
	public void deactivate() {
		_orb().disconnect(this);
		_set_delegate(null);
		target = null;
	}

	public Remote getTarget() {
		return target;
	}

	public org.omg.CORBA.ORB orb() {
		return _orb();
	}

	/**
	 * Connecting registers this tie with the ORB so _invoke can receive requests.
	 */
	public void orb(org.omg.CORBA.ORB orb) {
		orb.connect(this);
	}

	public void setTarget(Remote target) {
		// Any Remote that is not a ComImpl throws ClassCastException here.
		this.target = (ComImpl) target;
	}

	/**
	 * The tie is itself the CORBA object that the ORB dispatches to.
	 */
	public org.omg.CORBA.Object thisObject() {
		return this;
	}
}
