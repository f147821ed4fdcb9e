/*
 * Gson-mapped holder for the list of ReturnModel entries found under the JSON key
 * "_responseModel"; getResponse and setResponse read and replace that list, which stays null until
 * set.
 */
package com.teltenor.demand.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RootResponse implements Serializable
{

    private final static long serialVersionUID = 5271292469823866518L;
    @Expose
    @SerializedName("_responseModel")
    private List<ReturnModel> responseCode = null;

    public List<ReturnModel> getResponse() {
        return responseCode;
    }

    public void setResponse(List<ReturnModel> response) {
        this.responseCode = response;
    }

}
