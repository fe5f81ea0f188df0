/*
 * Holds a message string together with a JSON object and makes the pair Java-serializable by
 * storing the JSON as its text form. writeObject and readObject must stay in step: both handle the
 * default fields first and the JSON text second.
 */
package com.lorrotra.citizens.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBean implements Serializable {
    private static final long serialVersionUID = -5468151129679936004L;

    private String extraMsg;
    /**
     * Transient so default serialization skips it; writeObject and readObject carry it instead.
     */
    private transient JSONObject jsonObject;

    public ImageBean(String extraMsg, JSONObject jsonObject) {
        this.extraMsg = extraMsg;
        this.jsonObject = jsonObject;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields. A null object is written as null so readObject can
        // restore null.
        out.writeObject(jsonObject == null ? null : jsonObject.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Read in the same order writeObject wrote it, so a stream written with another layout
        // fails here.
        String json = (String) in.readObject();
        try {
            jsonObject = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // Text that does not parse as a JSON object surfaces as InvalidObjectException, a
            // subtype of IOException, so the declared exceptions stay unchanged.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "extraMsg='" + extraMsg + '\'' +
                ", jsonObject=" + jsonObject +
                '}';
    }
}
