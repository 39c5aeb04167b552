package backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Phone login against the backend stand-in: send code, log in with it, over its encrypted envelope. */
public class BackendStubLoginTest {
    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStub.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        return JsonParser.parseString(BackendStub.decrypt(buf.toString("UTF-8"))).getAsJsonObject();
    }

    @Test
    public void phoneLoginCreatesUserThatMustRegister() throws Exception {
        String phone = "13912345678";
        assertEquals(0, post("login/getTelCode", "{\"a\":\"" + phone + "\",\"b\":\"ch\"}").get("code").getAsInt());
        assertNotEquals(0, post("login/newlogin", "{\"a\":0,\"b\":1,\"c\":\"" + phone + "\",\"e\":\"0\"}").get("code").getAsInt());

        String code = BackendStub.store().codeFor(phone);
        String request = BackendStub.encrypt("{\"a\":0,\"b\":1,\"c\":\"" + phone + "\",\"e\":\"" + code + "\"}");
        JsonObject login = post("login/newlogin", request);
        assertEquals(0, login.get("code").getAsInt());
        JsonObject user = login.getAsJsonObject("data");
        assertNotEquals(Store.REGISTERED, user.get("d1").getAsInt());
        assertEquals(0, BackendStub.store().coins(user.get("a").getAsLong()));
    }
}
