/*
 * Stand-in for the BelnoVex push SDK's country table (renamed SDK, not served): every ISO 3166
 * country with its alpha-2 (cd_2), alpha-3 (cd_3) and numeric (cd_num) code, taken from the
 * platform's locale and ICU region data.
 */
package com.belnovex.android;

import android.icu.util.Region;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.MissingResourceException;

class BelnoVexCountryCode {

    static JSONArray getCountryCodes() throws JSONException {
        JSONArray codes = new JSONArray();
        for (String country : Locale.getISOCountries()) {
            try {
                JSONObject code = new JSONObject();
                code.put("cd_2", country);
                code.put("cd_3", new Locale("", country).getISO3Country());
                code.put("cd_num", Region.getInstance(country).getNumericCode());
                codes.put(code);
            } catch (MissingResourceException | IllegalArgumentException e) {
                // No alpha-3 or numeric code is known for this country; it is left out.
            }
        }
        return codes;
    }
}
