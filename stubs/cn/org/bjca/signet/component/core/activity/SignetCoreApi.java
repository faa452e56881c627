// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
// Each registered user gets an SM2 and an RSA-2048 key pair and certificates from a local stand-in CA;
// the private keys are kept encrypted under the user's PIN (PBKDF2 + AES-GCM), so a wrong PIN cannot sign.
package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignetResult;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;

public final class SignetCoreApi {
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final String STORE = "bjca_signet_store";
    private static final long CERT_DAYS = 365;

    /** Where the PIN comes from: a PIN dialog, unless the host sets another input. */
    public interface PinInput {
        void requestPin(Context context, boolean newPin, PinCallback callback);
    }

    public interface PinCallback {
        /** The PIN entered, or null when the user cancelled. */
        void onPin(String pin);
    }

    private static PinInput pinInput = new DialogPinInput();
    /** The signing server the sign jobs are fetched from (coordinated mode). */
    private static volatile String serverUrl;
    private static final Map<String, Map<String, String>> signJobs = new ConcurrentHashMap<>();

    private SignetCoreApi() {
    }

    public static void useCoreFunc(SignetBaseCallBack callBack) {
        callBack.execute();
    }

    public static PinInput getPinInput() {
        return pinInput;
    }

    public static void setPinInput(PinInput input) {
        pinInput = input;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /** Runs a Signet function off the main thread and hands its result back on the main thread. */
    public static <T> void runAsync(final java.util.concurrent.Callable<T> work, final ResultCallback<T> done) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            final T r = result;
            main.post(() -> done.onResult(r));
        }, "signet").start();
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /** The documents of a sign job (business id to data). A job neither listed nor known to the server signs its own id. */
    public static void putSignJob(String signJobId, Map<String, String> documents) {
        signJobs.put(signJobId, new LinkedHashMap<>(documents));
    }

    public static RegisterResult register(Context context, String authCode, String pin) {
        RegisterResult result = new RegisterResult();
        if (authCode == null || authCode.isEmpty() || pin == null || pin.length() < 6) {
            result.setErrCode(SignetResult.FAILURE);
            result.setErrMsg(authCode == null || authCode.isEmpty() ? "激活码为空" : "PIN口令长度不能少于6位");
            return result;
        }
        try {
            String msspId = UUID.randomUUID().toString().replace("-", "");
            KeyPairGenerator sm2Gen = KeyPairGenerator.getInstance("EC", BC);
            sm2Gen.initialize(new ECGenParameterSpec("sm2p256v1"));
            KeyPair sm2 = sm2Gen.generateKeyPair();
            KeyPairGenerator rsaGen = KeyPairGenerator.getInstance("RSA", BC);
            rsaGen.initialize(2048);
            KeyPair rsa = rsaGen.generateKeyPair();
            KeyPair ca = caKeyPair(context);
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            prefs(context).edit()
                    .putString(msspId + ".salt", b64(salt))
                    .putString(msspId + ".sm2Key", b64(seal(pin, salt, sm2.getPrivate().getEncoded())))
                    .putString(msspId + ".rsaKey", b64(seal(pin, salt, rsa.getPrivate().getEncoded())))
                    .putString(msspId + ".sm2Cert", b64(issue(ca, sm2.getPublic(), msspId, "SM3withSM2").getEncoded()))
                    .putString(msspId + ".rsaCert", b64(issue(ca, rsa.getPublic(), msspId, "SHA256withRSA").getEncoded()))
                    .apply();
            result.setErrCode(SignetResult.SUCCESS);
            result.setErrMsg("成功");
            result.setMsspID(msspId);
        } catch (Exception e) {
            result.setErrCode(SignetResult.FAILURE);
            result.setErrMsg("证书生成失败:" + e.getMessage());
        }
        return result;
    }

    /** Signs each document of the job with the user's SM2 key (SM3withSM2), once the PIN opens the key. */
    public static SignDataPinResult sign(Context context, String userId, String signJobId, String pin) {
        SignDataPinResult result = new SignDataPinResult();
        result.setSignDataJobId(signJobId);
        result.setPin(pin);
        SharedPreferences prefs = prefs(context);
        String sealed = userId == null ? null : prefs.getString(userId + ".sm2Key", null);
        if (sealed == null) {
            result.setErrCode(SignetResult.NO_USER);
            result.setErrMsg("用户不存在");
            return result;
        }
        PrivateKey key;
        try {
            byte[] encoded = open(pin, unb64(prefs.getString(userId + ".salt", "")), unb64(sealed));
            key = KeyFactory.getInstance("EC", BC).generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            result.setErrCode(SignetResult.PIN_ERROR);
            result.setErrMsg("PIN口令错误");
            return result;
        }
        try {
            Map<String, String> documents = signJobs.get(signJobId);
            if (documents == null) {
                documents = fetchSignJob(signJobId);
            }
            if (documents == null) {
                documents = Collections.singletonMap(signJobId, signJobId);
            }
            List<SignDataInfos> infos = new ArrayList<>();
            for (Map.Entry<String, String> document : documents.entrySet()) {
                Signature signer = Signature.getInstance("SM3withSM2", BC);
                signer.initSign(key);
                signer.update(document.getValue().getBytes(StandardCharsets.UTF_8));
                infos.add(new SignDataInfos(document.getKey(), document.getValue(), b64(signer.sign())));
            }
            result.setSignDataInfos(infos);
            result.setCert(prefs.getString(userId + ".sm2Cert", null));
            result.setErrCode(SignetResult.SUCCESS);
            result.setErrMsg("成功");
        } catch (GeneralSecurityException e) {
            result.setErrCode(SignetResult.FAILURE);
            result.setErrMsg("签名失败:" + e.getMessage());
        }
        return result;
    }

    /** GET {server}mssp/signJob?jobId=: {"status":"0","data":{"documents":[{"businessId","data"}]}}; null when there is none. */
    private static Map<String, String> fetchSignJob(String signJobId) {
        String server = serverUrl;
        if (server == null) {
            return null;
        }
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(server + "mssp/signJob?jobId="
                    + java.net.URLEncoder.encode(signJobId, "UTF-8")).openConnection();
            java.io.InputStream in = conn.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            org.json.JSONObject json = new org.json.JSONObject(out.toString("UTF-8"));
            if (!"0".equals(json.optString("status"))) {
                return null;
            }
            org.json.JSONArray docs = json.getJSONObject("data").getJSONArray("documents");
            Map<String, String> documents = new LinkedHashMap<>();
            for (int i = 0; i < docs.length(); i++) {
                documents.put(docs.getJSONObject(i).getString("businessId"), docs.getJSONObject(i).getString("data"));
            }
            return documents;
        } catch (Exception e) {
            return null;
        }
    }

    /** The user's certificate of the given type, base64 DER, or null when the user has none. */
    public static String getCert(Context context, String userId, CertType certType) {
        return prefs(context).getString(userId + (certType == CertType.RSA_SIGN_CERT ? ".rsaCert" : ".sm2Cert"), null);
    }

    /** Whether the signature was made over the data by the key of the certificate, and the certificate comes from this device's CA. */
    public static boolean verify(Context context, String certBase64, String data, String signatureBase64) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", BC)
                    .generateCertificate(new ByteArrayInputStream(unb64(certBase64)));
            cert.checkValidity();
            cert.verify(caKeyPair(context).getPublic(), BC);
            Signature verifier = Signature.getInstance(cert.getSigAlgName(), BC);
            verifier.initVerify(cert.getPublicKey());
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(unb64(signatureBase64));
        } catch (Exception e) {
            return false;
        }
    }

    /** Forgets the user's keys and certificates. */
    public static void removeUser(Context context, String userId) {
        prefs(context).edit().remove(userId + ".salt").remove(userId + ".sm2Key").remove(userId + ".rsaKey")
                .remove(userId + ".sm2Cert").remove(userId + ".rsaCert").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static synchronized KeyPair caKeyPair(Context context) throws GeneralSecurityException {
        SharedPreferences prefs = prefs(context);
        String priv = prefs.getString("ca.key", null);
        KeyFactory factory = KeyFactory.getInstance("EC", BC);
        if (priv != null) {
            PublicKey pub = factory.generatePublic(new java.security.spec.X509EncodedKeySpec(unb64(prefs.getString("ca.pub", ""))));
            return new KeyPair(pub, factory.generatePrivate(new PKCS8EncodedKeySpec(unb64(priv))));
        }
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC", BC);
        gen.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair ca = gen.generateKeyPair();
        prefs.edit().putString("ca.key", b64(ca.getPrivate().getEncoded())).putString("ca.pub", b64(ca.getPublic().getEncoded())).apply();
        return ca;
    }

    private static X509Certificate issue(KeyPair ca, PublicKey subjectKey, String msspId, String userAlg) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=Signet Stand-in CA"),
                new BigInteger(64, new SecureRandom()), new Date(now - 60_000L), new Date(now + CERT_DAYS * 86_400_000L),
                new X500Name("CN=" + msspId), subjectKey);
        return new JcaX509CertificateConverter().setProvider(BC)
                .getCertificate(builder.build(new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(ca.getPrivate())));
    }

    private static byte[] seal(String pin, byte[] salt, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, pinKey(pin, salt), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    private static byte[] open(String pin, byte[] salt, byte[] sealed) throws GeneralSecurityException {
        if (pin == null || sealed.length < 12) {
            throw new GeneralSecurityException("no pin");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, pinKey(pin, salt), new GCMParameterSpec(128, sealed, 0, 12));
        return cipher.doFinal(sealed, 12, sealed.length - 12);
    }

    private static SecretKeySpec pinKey(String pin, byte[] salt) throws GeneralSecurityException {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(pin.toCharArray(), salt, 10_000, 256)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] unb64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** Asks for the PIN in a dialog over the activity; cancel gives null. */
    private static final class DialogPinInput implements PinInput {
        @Override
        public void requestPin(Context context, boolean newPin, final PinCallback callback) {
            if (!(context instanceof Activity)) {
                callback.onPin(null);
                return;
            }
            final EditText input = new EditText(context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            new AlertDialog.Builder(context)
                    .setTitle(newPin ? "设置签名PIN码" : "请输入签名PIN码")
                    .setView(input)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onPin(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onPin(null))
                    .show();
        }
    }
}
