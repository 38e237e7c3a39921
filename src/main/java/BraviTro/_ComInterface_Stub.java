/*
 * Client-side RMI-IIOP proxy for the remote ComInterface: each interface method either sends a
 * CORBA request to the remote object or calls a servant in the same ORB directly. On the remote
 * path a method opens a request with the operation name, writes its arguments in declaration
 * order, invokes, and reads the result. A declared checked exception comes back as an
 * ApplicationException, which is matched on its repository id and rebuilt; any other id becomes
 * UnexpectedException. On the local path the servant is obtained from the ORB, arguments and
 * results go through Util's copy helpers, and the servant is always released in a finally block.
 * Class objects for marshalling are looked up once and cached in static fields shared by every
 * method.
 */
package BraviTro;

import java.io.Serializable;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Collection;
import java.util.LinkedList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * The Stub base class supplies _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke and _orb, which every method below uses. ComInterface fixes the method set
 * and the checked exceptions each method may throw.
 */
public class _ComInterface_Stub extends Stub implements ComInterface {

    /**
     * The one repository id this stub claims to support; the ORB uses it to match the stub to the
     * remote object's type.
     */
    private static final String[] _type_ids = {"RMI:BraviTro.ComInterface:0000000000000000"};

    public String[] _ids() {
        // The array is cloned so a caller that changes the returned array cannot alter the static
        // id list shared by all stub instances.
        return _type_ids.clone();
    }

    public void addUser(String arg1, BigInteger arg2) throws RemoteException, NoSuchAlgorithmException {
        // Util.isLocal decides the branch: false means the target lives in another ORB and the
        // call is marshalled over the wire; true means the servant can be reached in-process
        // through _servant_preinvoke.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    // The second argument, true, asks for a reply. For a void method the reply
                    // still carries any exception the server raises.
                    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) _request("addUser", true);
                    // Arguments are written in parameter order, first the name string, then the
                    // BigInteger. The receiving side reads them in the same order, so reordering
                    // these writes would garble the call.
                    _out_stream.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    _out_stream.write_value(arg2, bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = classForName("java.math.BigInteger")));
                    // The return value of _invoke is not kept because addUser returns nothing. On
                    // success _in_stream stays null all the way to the finally block.
                    _invoke(_out_stream);
                } catch (ApplicationException _exception) {
                    // A checked exception raised by the server arrives as an ApplicationException.
                    // Its stream starts with the repository id string, followed by the marshalled
                    // exception value.
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    // Only NoSuchAlgorithmException is declared by addUser, so only that id is
                    // decoded into a real exception. Any other id, such as one for an exception
                    // the client cannot name, is reported as UnexpectedException carrying the raw
                    // id.
                    if (_exception_id.equals("IDL:java/security/NoSuchAlgorithmEx:1.0"))
                        throw (NoSuchAlgorithmException) _in_stream.read_value(noSuchAlgorithmExceptionClass != null ? noSuchAlgorithmExceptionClass : (noSuchAlgorithmExceptionClass = classForName("java.security.NoSuchAlgorithmException")));
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    // The ORB asked for the request to be sent again, for example after a forward.
                    // The whole call is repeated from scratch, with no limit on the number of
                    // retries.
                    addUser(arg1, arg2);
                } finally {
                    // This runs on every exit from the inner try, including the rethrows above. It
                    // hands back whichever reply stream was set: the exception stream, or null
                    // after a successful void call.
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                // CORBA system exceptions, such as communication failures or an unknown object,
                // are turned into RemoteException subclasses, so callers only ever see the RMI
                // exception types declared by the interface.
                throw Util.mapSystemException(_ex);
            }
        } else {
            // The operation name and the expected interface class let the ORB hand over the
            // in-process servant. The Class lookup goes through the shared lazy cache.
            ServantObject _so = _servant_preinvoke("addUser", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            // A null ServantObject means the ORB will not give out a local servant for this call.
            // The method then calls itself, so Util.isLocal is tested again and the call can fall
            // through to the remote path.
            if (_so == null) {
                addUser(arg1, arg2);
                return;
            }
            try {
                // Both arguments go through Util.copyObjects together, so parameter passing
                // follows the same value rules as a remote call. The copies come back in the same
                // positions: index 0 is the name and index 1 the BigInteger.
                Object _arguments[] = Util.copyObjects(new Object[]{arg1, arg2}, _orb());
                String _arg1_copy = (String) _arguments[0];
                BigInteger _arg2_copy = (BigInteger) _arguments[1];
                ((ComInterface) _so.servant).addUser(_arg1_copy, _arg2_copy);
            } catch (Throwable _exception) {
                // The servant's exception is also passed through Util.copyObject before it is
                // examined, so the caller receives it under the same value rules as a marshalled
                // exception.
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                if (_exception_copy instanceof NoSuchAlgorithmException)
                    throw (NoSuchAlgorithmException) _exception_copy;
                // Anything other than the declared NoSuchAlgorithmException is handed to
                // Util.wrapException, which turns it into the client-side exception a remote call
                // would have produced.
                throw Util.wrapException(_exception_copy);
            } finally {
                // _servant_postinvoke must pair with each non-null _servant_preinvoke. Putting it
                // in finally makes sure it runs even when the servant throws or the exception
                // mapping above throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Arrays are Serializable in Java. The cast makes the compiler pick the
     * write_value(Serializable, Class) overload for byte[] arguments.
     */
    private Serializable cast_array(Object _obj) {
        return (Serializable) _obj;
    }

    public boolean checkConnection() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                // The plain CORBA InputStream is enough here because only a primitive boolean is
                // read. Methods that read value types use the CORBA_2_3 stream.
                org.omg.CORBA.portable.InputStream _in_stream = null;
                try {
                    // checkConnection takes no arguments, so the request is invoked straight away
                    // without writing anything to the output stream.
                    _in_stream = _invoke(_request("checkConnection", true));
                    boolean _result = _in_stream.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    // checkConnection declares no checked exceptions besides RemoteException, so
                    // every application exception id is reported as unexpected.
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    // Same resend-on-remarshal behaviour as in addUser, but here the recursive
                    // call's result is returned.
                    return checkConnection();
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("checkConnection", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return checkConnection();
            }
            try {
                // The boolean result is a primitive and needs no copying before it is returned.
                boolean _result = ((ComInterface) _so.servant).checkConnection();
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public boolean checkUsername(String arg1) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) _request("checkUsername", true);
                    _out_stream.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    _in_stream = (InputStream) _invoke(_out_stream);
                    boolean _result = _in_stream.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    return checkUsername(arg1);
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("checkUsername", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return checkUsername(arg1);
            }
            try {
                // String is immutable, so handing the servant the same reference keeps value
                // semantics without calling Util.copyObject.
                String _arg1_copy = arg1;
                boolean _result = ((ComInterface) _so.servant).checkUsername(_arg1_copy);
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Loads a class by its binary name for marshalling. Array classes use JVM descriptor names
     * such as "[B" for byte[].
     */
    static Class classForName(String x) {
        try {
            return Class.forName(x);
        } catch (ClassNotFoundException cnfe) {
            // ClassNotFoundException is turned into NoClassDefFoundError, an unchecked Error, so
            // stub methods need not declare it. A missing class fails the call outright instead of
            // being reported as a RemoteException.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    public boolean createChallenge(BigInteger arg1, BigInteger arg2, byte[] arg3, byte[] arg4, String arg5, String arg6, String arg7) throws RemoteException, NoSuchAlgorithmException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) _request("createChallenge", true);
                    // The seven arguments are written in declaration order: two BigIntegers, two
                    // byte arrays, then three strings. The server reads them back in this exact
                    // sequence.
                    _out_stream.write_value(arg1, bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = classForName("java.math.BigInteger")));
                    _out_stream.write_value(arg2, bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = classForName("java.math.BigInteger")));
                    // byte[] values are sent as value types of class "[B"; cast_array only selects
                    // the Serializable overload of write_value.
                    _out_stream.write_value(cast_array(arg3), byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
                    _out_stream.write_value(cast_array(arg4), byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
                    _out_stream.write_value(arg5, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    _out_stream.write_value(arg6, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    _out_stream.write_value(arg7, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    _in_stream = (InputStream) _invoke(_out_stream);
                    boolean _result = _in_stream.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    // NoSuchAlgorithmException is the only checked exception createChallenge
                    // declares besides RemoteException, so it is the only id decoded into a real
                    // exception.
                    if (_exception_id.equals("IDL:java/security/NoSuchAlgorithmEx:1.0"))
                        throw (NoSuchAlgorithmException) _in_stream.read_value(noSuchAlgorithmExceptionClass != null ? noSuchAlgorithmExceptionClass : (noSuchAlgorithmExceptionClass = classForName("java.security.NoSuchAlgorithmException")));
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    return createChallenge(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("createChallenge", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return createChallenge(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            }
            try {
                // All seven arguments, including the two byte arrays, go through copyObjects in
                // one call. The copies are cast back by position, so index 2 and index 3 are the
                // byte arrays and indexes 4 to 6 are the strings.
                Object _arguments[] = Util.copyObjects(new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7}, _orb());
                BigInteger _arg1_copy = (BigInteger) _arguments[0];
                BigInteger _arg2_copy = (BigInteger) _arguments[1];
                byte[] _arg3_copy = (byte[]) _arguments[2];
                byte[] _arg4_copy = (byte[]) _arguments[3];
                String _arg5_copy = (String) _arguments[4];
                String _arg6_copy = (String) _arguments[5];
                String _arg7_copy = (String) _arguments[6];
                boolean _result = ((ComInterface) _so.servant).createChallenge(_arg1_copy, _arg2_copy, _arg3_copy, _arg4_copy, _arg5_copy, _arg6_copy, _arg7_copy);
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                if (_exception_copy instanceof NoSuchAlgorithmException)
                    throw (NoSuchAlgorithmException) _exception_copy;
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public Collection getChallenges() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    // The operation name "_get_challenges" is how IDL names the read accessor of
                    // an attribute called challenges. The getter is therefore sent under that
                    // name, not "getChallenges".
                    _in_stream = (InputStream) _invoke(_request("_get_challenges", true));
                    // The reply is read as a value of declared type Collection and cast back. The
                    // concrete collection class is whatever the server marshalled.
                    Collection _result = (Collection) _in_stream.read_value(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")));
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    return getChallenges();
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("_get_challenges", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return getChallenges();
            }
            try {
                // The servant's returned collection goes through Util.copyObject before it reaches
                // the caller, the same as a marshalled reply would.
                Collection _result = (Collection) Util.copyObject(((ComInterface) _so.servant).getChallenges(), _orb());
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public LinkedList getListOfUsers() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    // As with challenges, the getListOfUsers property is sent as the attribute
                    // accessor "_get_listOfUsers".
                    _in_stream = (InputStream) _invoke(_request("_get_listOfUsers", true));
                    // The value is read with LinkedList as its expected class. If the server sends
                    // something that is not a LinkedList, the cast fails with ClassCastException,
                    // which the catch blocks here do not handle.
                    LinkedList _result = (LinkedList) _in_stream.read_value(linkedListClass != null ? linkedListClass : (linkedListClass = classForName("java.util.LinkedList")));
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    return getListOfUsers();
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("_get_listOfUsers", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return getListOfUsers();
            }
            try {
                LinkedList _result = (LinkedList) Util.copyObject(((ComInterface) _so.servant).getListOfUsers(), _orb());
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public BigInteger[] receivePGQ() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    _in_stream = (InputStream) _invoke(_request("receivePGQ", true));
                    // "[Ljava.math.BigInteger;" is the JVM binary name of BigInteger[], so the
                    // reply is read as a single array value, not element by element.
                    BigInteger _result[] = (BigInteger[]) _in_stream.read_value(bigIntegerArrayClass != null ? bigIntegerArrayClass : (bigIntegerArrayClass = classForName("[Ljava.math.BigInteger;")));
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    return receivePGQ();
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("receivePGQ", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return receivePGQ();
            }
            try {
                // The array the servant returns goes through Util.copyObject, as a remote reply
                // would.
                BigInteger _result[] = (BigInteger[]) Util.copyObject(((ComInterface) _so.servant).receivePGQ(), _orb());
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public void removeUser(String arg1) throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) _request("removeUser", true);
                    _out_stream.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    // removeUser is void, so, as in addUser, the reply stream from _invoke is not
                    // kept.
                    _invoke(_out_stream);
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    // Resends the whole request. Because removeUser is void, control then reaches
                    // the finally block and returns normally.
                    removeUser(arg1);
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("removeUser", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                removeUser(arg1);
                return;
            }
            try {
                // Same as checkUsername: the immutable String is passed to the servant without
                // going through Util.copyObject.
                String _arg1_copy = arg1;
                ((ComInterface) _so.servant).removeUser(_arg1_copy);
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public byte[] verification(int arg1, byte[] arg2) throws RemoteException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) _request("verification", true);
                    // The Java int is written as a CORBA long, which is a 32-bit integer, so the
                    // full int range passes unchanged.
                    _out_stream.write_long(arg1);
                    // The byte array follows the int; the server reads them in this order.
                    _out_stream.write_value(cast_array(arg2), byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
                    _in_stream = (InputStream) _invoke(_out_stream);
                    // The reply is a byte[] value, read with the same cached "[B" class that was
                    // used to write the argument.
                    byte _result[] = (byte[]) _in_stream.read_value(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
                    return _result;
                } catch (ApplicationException _exception) {
                    _in_stream = (InputStream) _exception.getInputStream();
                    String _exception_id = _in_stream.read_string();
                    // The six declared checked exceptions are tested by repository id one after
                    // another. The first match reads the exception value and throws it; if none
                    // match, UnexpectedException carries the id.
                    if (_exception_id.equals("IDL:java/security/InvalidKeyEx:1.0"))
                        throw (InvalidKeyException) _in_stream.read_value(invalidKeyExceptionClass != null ? invalidKeyExceptionClass : (invalidKeyExceptionClass = classForName("java.security.InvalidKeyException")));
                    if (_exception_id.equals("IDL:javax/crypto/IllegalBlockSizeEx:1.0"))
                        throw (IllegalBlockSizeException) _in_stream.read_value(illegalBlockSizeExceptionClass != null ? illegalBlockSizeExceptionClass : (illegalBlockSizeExceptionClass = classForName("javax.crypto.IllegalBlockSizeException")));
                    if (_exception_id.equals("IDL:javax/crypto/BadPaddingEx:1.0"))
                        throw (BadPaddingException) _in_stream.read_value(badPaddingExceptionClass != null ? badPaddingExceptionClass : (badPaddingExceptionClass = classForName("javax.crypto.BadPaddingException")));
                    if (_exception_id.equals("IDL:java/security/NoSuchAlgorithmEx:1.0"))
                        throw (NoSuchAlgorithmException) _in_stream.read_value(noSuchAlgorithmExceptionClass != null ? noSuchAlgorithmExceptionClass : (noSuchAlgorithmExceptionClass = classForName("java.security.NoSuchAlgorithmException")));
                    if (_exception_id.equals("IDL:javax/crypto/NoSuchPaddingEx:1.0"))
                        throw (NoSuchPaddingException) _in_stream.read_value(noSuchPaddingExceptionClass != null ? noSuchPaddingExceptionClass : (noSuchPaddingExceptionClass = classForName("javax.crypto.NoSuchPaddingException")));
                    if (_exception_id.equals("IDL:java/security/NoSuchProviderEx:1.0"))
                        throw (NoSuchProviderException) _in_stream.read_value(noSuchProviderExceptionClass != null ? noSuchProviderExceptionClass : (noSuchProviderExceptionClass = classForName("java.security.NoSuchProviderException")));
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    return verification(arg1, arg2);
                } finally {
                    _releaseReply(_in_stream);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("verification", comInterfaceClass != null ? comInterfaceClass : (comInterfaceClass = classForName("BraviTro.ComInterface")));
            if (_so == null) {
                return verification(arg1, arg2);
            }
            try {
                // Only the byte array goes through Util.copyObject; the int is a primitive and is
                // passed by value anyway.
                byte[] _arg2_copy = (byte[]) Util.copyObject(arg2, _orb());
                // The servant's byte[] result also goes through Util.copyObject before it is
                // returned, so every object reaching the caller has passed through the copy
                // helper.
                byte _result[] = (byte[]) Util.copyObject(((ComInterface) _so.servant).verification(arg1, _arg2_copy), _orb());
                return _result;
            } catch (Throwable _exception) {
                Throwable _exception_copy = (Throwable) Util.copyObject(_exception, _orb());
                // None of these six exception classes is a subclass of another, so the order of
                // the instanceof tests does not change which branch matches.
                if (_exception_copy instanceof InvalidKeyException)
                    throw (InvalidKeyException) _exception_copy;
                if (_exception_copy instanceof IllegalBlockSizeException)
                    throw (IllegalBlockSizeException) _exception_copy;
                if (_exception_copy instanceof BadPaddingException)
                    throw (BadPaddingException) _exception_copy;
                if (_exception_copy instanceof NoSuchAlgorithmException)
                    throw (NoSuchAlgorithmException) _exception_copy;
                if (_exception_copy instanceof NoSuchPaddingException)
                    throw (NoSuchPaddingException) _exception_copy;
                if (_exception_copy instanceof NoSuchProviderException)
                    throw (NoSuchProviderException) _exception_copy;
                // Anything undeclared, including runtime exceptions and errors from the servant,
                // goes through Util.wrapException.
                throw Util.wrapException(_exception_copy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Lazily filled Class caches shared by every stub instance. Each use site loads the class once
     * and stores it. Concurrent first calls may each run the lookup, but they store the same
     * Class, so later calls skip classForName.
     */
    static Class comInterfaceClass = null;
    static Class noSuchAlgorithmExceptionClass = null;
    static Class invalidKeyExceptionClass = null;
    static Class badPaddingExceptionClass = null;
    static Class noSuchPaddingExceptionClass = null;
    static Class noSuchProviderExceptionClass = null;
    static Class illegalBlockSizeExceptionClass = null;
    static Class stringClass = null;
    static Class bigIntegerClass = null;
    static Class byteArrayClass = null;
    static Class collectionClass = null;
    static Class linkedListClass = null;
    static Class bigIntegerArrayClass = null;

}
