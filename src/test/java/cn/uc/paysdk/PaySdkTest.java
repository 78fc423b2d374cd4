/*
 * Robolectric tests of the payment SDK's setup: CommonVars.initVars filling static fields from the
 * device and a metadata bundle, SSLUtils giving connections a pinned certificate or default trust,
 * and the logging of the result broadcast. CommonVars holds its values in static fields, so each
 * initVars call overwrites what an earlier one set, and the asserts after a call check only what
 * that call changed.
 */
package cn.uc.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.net.SSLUtils;
import cn.uc.paysdk.face.commons.SDKError;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Builds a Bundle from alternating key and value strings; every caller here passes whole
     * pairs, since an odd count would read past the end.
     */
    private static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    @Test
    public void initVarsWithBothKeysFillsDeviceSimAndBundleValues() {
        // The SIM operator, the line number and an active, connected mobile network with extra
        // info are stubbed, so initVars has device values to copy.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setLine1Number("+8613800138000");
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);

        // A null SDKError means success. Here integration_mode "x" still gives single integration,
        // biz_id "ap" lets gui_style 1 through, and with no original_packname a fixed default
        // package name is used.
        assertNull(CommonVars.initVars(context, bundle("m90sewet00*=", "pub", "m90sewed=***", "pri", "game_id", "7",
                "biz_id", "ap", "gui_style", "1", "integration_mode", "x")));

        assertEquals("pub", CommonVars.PUBLIC_KEY);
        assertEquals("pri", CommonVars.PRIVATE_KEY);
        assertEquals("7", CommonVars.GAME_ID);
        assertEquals(CommonVars.MODE_SINGLE_INTEGRATION, CommonVars.INTEGRATION_MODE);
        assertEquals(CommonVars.GUI_STYLE_1, CommonVars.GUI_STYLE);
        assertEquals("com.minezo.wpp.game.mwxxl", CommonVars.ORIGINAL_PACKNAME);
        assertEquals("46000", CommonVars.SIM_OPERATOR);
        // The line number is kept without its +86 prefix, and the network type comes from the
        // active network's extra info.
        assertEquals("13800138000", CommonVars.PHONE_NUMBER);
        assertEquals(Build.MODEL, CommonVars.EQUIPMENT_MODEL);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), CommonVars.OS_SDK);
        assertEquals("1", CommonVars.APP_VERSION_CODE);
        assertEquals("cmnet", CommonVars.NETWORK_TYPE);

        // integration_mode "1" selects multi integration and an explicit original_packname wins;
        // with biz_id "JY", or with no biz_id, gui_style 1 ends as style 0.
        assertNull(CommonVars.initVars(context, bundle("m90sewet00*=", "pub", "m90sewed=***", "pri", "biz_id", "JY",
                "gui_style", "1", "integration_mode", "1", "original_packname", "a.b")));
        assertEquals(CommonVars.MODE_MUTIL_INTEGRATION, CommonVars.INTEGRATION_MODE);
        assertEquals(CommonVars.GUI_STYLE_0, CommonVars.GUI_STYLE);
        assertEquals("a.b", CommonVars.ORIGINAL_PACKNAME);

        assertNull(CommonVars.initVars(context, bundle("m90sewet00*=", "pub", "m90sewed=***", "pri", "gui_style", "1")));
        assertEquals(CommonVars.GUI_STYLE_0, CommonVars.GUI_STYLE);
    }

    @Test
    public void initVarsWithoutKeysFailsWithSecurityLibraryError() {
        // Without the second key entry, initVars returns error code 4109 instead of null.
        SDKError error = CommonVars.initVars(context, bundle("m90sewet00*=", "pub", "biz_id", "JY"));
        assertEquals(4109, error.getCode());
    }

    @Test
    public void certificateIsPinnedWhenPresentElseDefaultTrustIsUsed() throws Exception {
        // With no certificate file yet, the key store stays null, but the connection still gets
        // its own socket factory rather than the default one.
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://localhost/").openConnection();
        SSLUtils.setCertificate(context, connection);
        assertNull(keyStore());
        assertNotSame(HttpsURLConnection.getDefaultSSLSocketFactory(), connection.getSSLSocketFactory());

        File cer = new File(context.getFilesDir(), "UCPaySDK/payment.cer");
        // A new certificate written to the expected file under the app's files directory is then
        // loaded into the key store under the alias "trust".
        makeCertificate(cer);
        connection = (HttpsURLConnection) new URL("https://localhost/").openConnection();
        SSLUtils.setCertificate(context, connection);
        Certificate made;
        try (FileInputStream in = new FileInputStream(cer)) {
            made = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        assertEquals(made, keyStore().getCertificate("trust"));
        assertNotSame(HttpsURLConnection.getDefaultSSLSocketFactory(), connection.getSSLSocketFactory());

        // The Apache client overload registers an https scheme on port 443 in the given registry
        // and in the client's own connection manager.
        SchemeRegistry registry = new SchemeRegistry();
        DefaultHttpClient client = new DefaultHttpClient();
        SSLUtils.setCertificate(context, registry, client);
        assertEquals(443, registry.getScheme("https").getDefaultPort());
        assertEquals(443, client.getConnectionManager().getSchemeRegistry().getScheme("https").getDefaultPort());
    }

    @Test
    public void payResultBroadcastIsReceivedAndLogged() {
        // The action is the default package name plus ".PAY_RESULT". Idling the main looper
        // delivers the broadcast, and the receiver's log line ends with the result, then the code.
        context.sendBroadcast(new Intent("com.minezo.wpp.game.mwxxl.PAY_RESULT").putExtra("code", "101")
                .putExtra("result", "ok").putExtra("pay", " 1001 "));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("ResultBroadCast").get(0).msg.endsWith(",result = ok,code = 101"));
    }

    private static KeyStore keyStore() throws ReflectiveOperationException {
        // sKeyStore is a private static field of SSLUtils, so it is read by reflection; null means
        // no certificate was loaded.
        Field field = SSLUtils.class.getDeclaredField("sKeyStore");
        field.setAccessible(true);
        return (KeyStore) field.get(null);
    }

    private static void makeCertificate(File cer) throws Exception {
        // createTempFile only reserves a unique name. The file is deleted so keytool creates the
        // PKCS12 store itself, and it is deleted again once the certificate is exported.
        File store = File.createTempFile("pay", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        // The JDK's keytool makes a self-signed RSA key pair for localhost, valid for two days,
        // then exports its certificate to the given file.
        run(keytool, "-genkeypair", "-alias", "pay", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit");
        run(keytool, "-exportcert", "-alias", "pay", "-keystore", store.getPath(), "-storepass", "changeit", "-file",
                cer.getPath());
        store.delete();
    }

    private static void run(String... command) throws Exception {
        // stderr is merged into stdout and read fully, so the child cannot stall on a full pipe; a
        // non-zero exit code fails the test.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
    }
}
