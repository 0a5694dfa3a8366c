// Stand-in for the fusion host's request-body JSON type (host program that can't be had).
package com.oblelio.fusionsdk.util;

import org.json.JSONObject;

public class JyJsonObject extends JSONObject {
}
