/*
 * Plain holder for the call JSON that IMNCallBean parses with Gson. With no annotations, Gson
 * matches JSON keys to these public field names, and data holds a nested sub-object.
 */
package zyxd.fish.imnewlib.bean;

public class IMNCallDataBean {
    public String businessID;
    public String platform;
    public int version;
    /**
     * call_type and call_end start at -1. Gson builds this class through its no-argument
     * constructor, so a key missing from the JSON keeps -1, which IMNCallBean reads as unknown or
     * not ended.
     */
    public int call_type = -1;
    public int room_id;
    public int call_end = -1;
    public IMNCallSubDataBean data;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getCall_end() {
        return call_end;
    }

    public void setCall_end(int call_end) {
        this.call_end = call_end;
    }

    public int getCall_type() {
        return call_type;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public IMNCallSubDataBean getData() {
        return data;
    }

    public void setData(IMNCallSubDataBean data) {
        this.data = data;
    }
}
