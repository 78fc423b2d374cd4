/*
 * Sets up HTTPS trust for two HTTP stacks from a bundled certificate. The certificate
 * UCPaySDK/payment.cer is copied once from assets into the app's files directory, parsed as X.509
 * and stored in a cached PKCS12 KeyStore from the "BC" provider. The HttpsURLConnection overload
 * of setCertificate gives the connection a TLS socket factory built from that store. The Apache
 * overload registers a strict-hostname SSLSocketFactory for https on port 443; if anything fails,
 * it instead registers MySSLSocketFactory, which checks against the system trust store, with the
 * custom hostname verifier. Exceptions are printed and never rethrown to callers.
 */
package cn.uc.paysdk.common.net;

import android.content.Context;
import android.content.res.AssetManager;

import cn.uc.paysdk.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 
 * https相关
 */
public class SSLUtils {

	/**
	 * Cached trust store. It is reused only when it holds at least one entry, so a store left
	 * empty by a failed load is rebuilt on the next call.
	 */
	private static KeyStore  sKeyStore = null;
	private static final String PAYMENT_CER_PATH = "UCPaySDK";
	private static final String PAYMENT_CER_FILE = "payment."+ "cer";

	/** 若证书文件不存在，从assets中复制到应用私有目录 */
	private static void ensurePaymentCerFile(Context context) {
		// The directory is created when missing, and the result of mkdirs is not checked.
		String cerPath = context.getFilesDir().getAbsolutePath() + File.separator + PAYMENT_CER_PATH;
		File srcFile = new File(cerPath);
		if (!srcFile.exists()) {
			srcFile.mkdirs();
		}
		
		String payCerFile = cerPath + File.separator + PAYMENT_CER_FILE;
		File file = new File(payCerFile);
		// The copy happens only when the file is absent, so an existing file is never refreshed
		// from assets.
		if (!file.exists()) {
			AssetManager assetMgr = context.getAssets();
			InputStream inputStream = null;
			FileOutputStream outputStream = null;
			try {
				// Asset paths are resolved relative to the assets root, here the UCPaySDK folder
				// inside it.
				inputStream = assetMgr.open(PAYMENT_CER_PATH + File.separator + PAYMENT_CER_FILE);
				outputStream = new FileOutputStream(payCerFile);
				// Copies in 1024-byte chunks. count is the number of bytes actually read, and only
				// those bytes are written.
				byte data[] = new byte[1024];  
                int count = -1;  
				while((count = inputStream.read(data)) != -1){
					outputStream.write(data, 0, count);
				}
				outputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
                // Both streams are closed whether the copy succeeded or threw.
                FileUtil.closeCloseable(inputStream);
                FileUtil.closeCloseable(outputStream);
			}
		}
	}

	private static KeyStore getMyKeyStore(Context context) {
		KeyStore keyStore = null;
		try {
			// Cache hit: the store built by an earlier call is returned as is.
			if (sKeyStore != null && sKeyStore.size() >0 )  {
				keyStore = sKeyStore;
			} else {
				ensurePaymentCerFile(context);
				String cerPath = context.getFilesDir().getAbsolutePath()
						+ File.separator + PAYMENT_CER_PATH;
				String payCerFile = cerPath + File.separator + PAYMENT_CER_FILE;
				// If the copy failed and the file does not exist, this throws. The catch below
				// then returns null.
				InputStream inputStream = new FileInputStream(payCerFile);
				// 证书工厂，生产证书对象
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				Certificate ca = cf.generateCertificate(inputStream);
				// 密钥库
				sKeyStore = KeyStore.getInstance("PKCS12", "BC");
				// Loading with null initialises an empty store before the single "trust" entry is
				// added.
				sKeyStore.load(null, null);
				// 将证书载入密钥库
				sKeyStore.setCertificateEntry("trust", ca);
				inputStream.close();
				keyStore = sKeyStore;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null on any failure.
		return keyStore;
	}
	
    /**
     * If getMyKeyStore returns null, tmf.init(null) falls back to the platform's default trust
     * anchors. The connection must not be connected yet for the factory to take effect.
     */
    public static void setCertificate (Context context,HttpsURLConnection connection){
        try {
            KeyStore keyStore = getMyKeyStore(context);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);// 初始化
            // 获取TLS的SSL证书
            SSLContext ctx = SSLContext.getInstance("TLS");
            // 证书管理器初始化
            ctx.init(null, tmf.getTrustManagers(), null);
            
            // 设置给连接
            connection.setSSLSocketFactory(ctx.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        
    
	/**
	 * Any exception in this block switches to the fallback in the catch, which trusts the system
	 * store rather than the bundled certificate.
	 */
	public static void setCertificate (Context context,SchemeRegistry schemeRegistry,DefaultHttpClient httpClient){
		try {
			KeyStore keyStore = getMyKeyStore(context);
			SSLSocketFactory sf = new SSLSocketFactory(keyStore);
			sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			Scheme sch = new Scheme("https", sf, 443);
			schemeRegistry.register(sch);
			// The scheme is registered both in the given registry and in the client's own
			// connection manager registry.
			httpClient.getConnectionManager().getSchemeRegistry().register(sch);
		} catch (Exception e) {
			e.printStackTrace();
            try {
                // The fallback builds an empty default-type trust store for the parent class and
                // registers only in schemeRegistry, not in the client's registry.
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);

                SSLSocketFactory sf = new MySSLSocketFactory(trustStore);
                sf.setHostnameVerifier(hostnameVerifier);

                schemeRegistry.register(new Scheme("https", sf, 443));
    		} catch (Exception ex) {
    		    ex.printStackTrace();
    		}

		}
	}
	
    /**
     * Three of the verify variants delegate straight to the strict verifier. The SSLSession
     * variant also requires a non-empty host containing "billing.sample.example" as a substring:
     * for example, "api.billing.sample.example" passes that test and then goes through the strict
     * check.
     */
    private static X509HostnameVerifier hostnameVerifier = new X509HostnameVerifier() {

        @Override public void verify(String host, SSLSocket ssl) throws IOException {
            SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, ssl);
        }

        @Override public void verify(String host, X509Certificate cert) throws SSLException {
            SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, cert);
        }

        @Override public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
            SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, cns, subjectAlts);
        }
        
        @Override public boolean verify(String host, SSLSession ssl) {
            return (null != host) && (0 != host.length()) && (-1 != host.indexOf("billing.sample.example"))
                    && SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, ssl);
        }

    };

    /** 获取系统默认的X509证书管理器 */
    private static X509TrustManager findDefaultTrustManager() {
        // Initialising with a null KeyStore gives the system trust anchors. The first
        // X509TrustManager found is returned, or null if there is none or an error occurs.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both createSocket overrides build sockets from this class's own sslContext, so those sockets
     * use its trust manager and not the truststore passed to the superclass.
     */
    private static class MySSLSocketFactory extends SSLSocketFactory {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            
            TrustManager tm = new X509TrustManager() {

                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                private X509TrustManager defaultTrustManager = findDefaultTrustManager();
                private X509TrustManager localTrustManager;

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    try {
                        if (null == defaultTrustManager) {
                            throw new CertificateException("No default trust manager");
                        }
                        defaultTrustManager.checkServerTrusted(chain , authType);
                    } catch (CertificateException e) {
                        if (null == localTrustManager) {
                            throw e;
                        }
                        localTrustManager.checkServerTrusted(chain, authType);
                    }
                }
                // An empty array means no client-certificate issuers are advertised.
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            // The context gets no key managers, so no client certificate is sent, and it uses the
            // default SecureRandom.
            sslContext.init(null, new TrustManager[] { tm }, null);
        }

        @Override public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        /**
         * Wraps an already-connected socket in TLS for the given host and port. autoClose decides
         * whether closing the TLS socket also closes the underlying one.
         */
        @Override public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
                UnknownHostException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

    }

}
