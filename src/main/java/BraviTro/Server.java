/*
 * Starts the server: creates a ComImpl and binds it as "ComService" in the CosNaming directory
 * reached over IIOP at the host and port given as the first argument. Any failure, including a
 * missing argument, is printed rather than rethrown.
 */
package BraviTro;

import java.security.Security;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class Server {

	static Properties prop;

	public static void main(String args[]) {
		try {
			// static stub and tie, and the key lengths the code was written for
			System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
			Security.setProperty("crypto.policy", "limited");

			String address = args[0];

			ComImpl ref = new ComImpl();

			Properties env = new Properties();

			env.put(Context.INITIAL_CONTEXT_FACTORY, "org.glassfish.jndi.cosnaming.CNCtxFactory");

			env.put(Context.PROVIDER_URL, "iiop://" + address);

			Context context = new InitialContext(env);

			// rebind replaces any object already bound under this name.
			context.rebind("ComService", ref);

			System.out.println("Server: Ready...");

		} catch (Exception e) {
			System.out.println("Trouble: " + e);
			e.printStackTrace();
		}
	}
}
