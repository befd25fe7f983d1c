package framework.module.converter;

import com.google.gson.Gson;

import framework.utils.ConvertUtil;

import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.converter.GsonConverter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;

/**
 * Base of the reply converters: each subclass overrides fromBody and reads the reply text with
 * getOrginalStr; requests are still written by Gson.
 */
public class BaseConverter extends GsonConverter {

    /**
     * Subclasses parse replies with the same Gson that writes the requests.
     */
    protected Gson gson;

    public BaseConverter(Gson gson) {
        super(gson);
        this.gson = gson;
    }

    /**
     * The reply body as text, in the charset its content type names (UTF-8 if none).
     */
    protected String getOrginalStr(TypedInput body) throws IOException {
        // Uses the charset the content type names, e.g. "application/json; charset=GBK", and falls
        // back to UTF-8 when it names none.
        String charset = MimeUtil.parseCharset(body.mimeType(), "UTF-8");
        return ConvertUtil.coverttStringFromStreamReader(new InputStreamReader(body.in(), charset));
    }
}
