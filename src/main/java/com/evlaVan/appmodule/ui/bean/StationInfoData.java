/*
 * Carries the station-detail payload as a Parcelable tree so it can travel between Android
 * components in a Bundle or Intent. StationInfoData holds one StationBean and a list of
 * PillarDTOSBean, and each pillar holds a list of GunsBean. Each class writes its fields to the
 * Parcel in writeToParcel and reads them back in the same order in its protected Parcel
 * constructor, which its static CREATOR calls. Nested objects are written by their own
 * writeToParcel, reached through writeParcelable or writeList. Only the fields named in those
 * methods survive a round trip; the others arrive null, false or zero.
 */
package com.evlaVan.appmodule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 站详情之数据集合
 */
public class StationInfoData implements Parcelable {

    /**
     * Written with writeParcelable, so a null station is allowed and reads back as null on the
     * other side.
     */
    private StationBean station;
    private String free;
    private String bizName;
    private String serviceFree;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean collect;
    /**
     * Parcelled with writeList; on reading, a fresh ArrayList is filled, so a list that was null
     * when written comes back empty rather than null.
     */
    private List<PillarDTOSBean> pillarDTOS;
    /**
     * chargeDerate and serviceDerate, like freeList and navigationUrl below, are not written in
     * writeToParcel, so an instance rebuilt from a Parcel has them null until the setters are
     * called again.
     */
    private String chargeDerate;
    private String serviceDerate;
    //充电电费列表
    private List<String> freeList;
    //导航链接
    private String navigationUrl;

    public String getChargeDerate() {
        return chargeDerate;
    }

    public void setChargeDerate(String chargeDerate) {
        this.chargeDerate = chargeDerate;
    }

    public String getServiceDerate() {
        return serviceDerate;
    }

    public void setServiceDerate(String serviceDerate) {
        this.serviceDerate = serviceDerate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it change this
     * object.
     */
    public List<String> getFreeList() {
        return freeList;
    }

    public void setFreeList(List<String> freeList) {
        this.freeList = freeList;
    }

    public String getNavigationUrl() {
        return navigationUrl;
    }

    public void setNavigationUrl(String navigationUrl) {
        this.navigationUrl = navigationUrl;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getServiceFree() {
        return serviceFree;
    }

    public void setServiceFree(String serviceFree) {
        this.serviceFree = serviceFree;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public List<PillarDTOSBean> getPillarDTOS() {
        return pillarDTOS;
    }

    public void setPillarDTOS(List<PillarDTOSBean> pillarDTOS) {
        this.pillarDTOS = pillarDTOS;
    }

    /**
     * Holds the station's own attributes as plain fields. Of its 32 fields, only the 25 listed in
     * writeToParcel are parcelled, in a fixed order shared with the Parcel constructor.
     */
    public static class StationBean implements Parcelable {

        //桩体类型
        private String chfeetype;
        /**
         * chfeetype, stationType, chspeed, contactmobile, contactmain, chfee and memo are not in
         * writeToParcel, so they are null after an instance is rebuilt from a Parcel.
         */
        private String stationType;
        private String chspeed;
        private String contactmobile;
        private String contactmain;
        private String chfee;
        private String memo;

        public String getContactmobile() {
            return contactmobile;
        }

        public void setContactmobile(String contactmobile) {
            this.contactmobile = contactmobile;
        }

        public String getContactmain() {
            return contactmain;
        }

        public void setContactmain(String contactmain) {
            this.contactmain = contactmain;
        }

        public String getChfee() {
            return chfee;
        }

        public void setChfee(String chfee) {
            this.chfee = chfee;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getChfeetype() {
            return chfeetype;
        }

        public void setChfeetype(String chfeetype) {
            this.chfeetype = chfeetype;
        }

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public String getChspeed() {
            return chspeed;
        }

        public void setChspeed(String chspeed) {
            this.chspeed = chspeed;
        }


        private String id;
        private String bizId;
        private String status;
        private String title;
        /**
         * Doubles start at 0.0 and 0.0 is parcelled like any value, so after a round trip an unset
         * coordinate cannot be told apart from a real zero.
         */
        private double lng;
        private double lat;
        /**
         * lngGoode and latGoode sit apart from lng and lat in the parcel layout: they are written
         * and read last, after rateVoltage.
         */
        private double lngGoode;
        private double latGoode;
        private String addr;
        /**
         * A String, not a boolean, so it goes through writeString and may be null, unlike the byte
         * used for real booleans in this file.
         */
        private String boolOpen;
        /**
         * Ints start at 0 when never set, and that 0 is parcelled as is.
         */
        private int pillarnums;
        private int lowpillarnums;
        private String serviceTel;
        private String runduring;
        private String content;
        private String img;
        private String createTime;
        private int number;
        private String all;
        private String start;
        private String end;
        private String rateVoltage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLngGoode() {
            return lngGoode;
        }

        public void setLngGoode(double lngGoode) {
            this.lngGoode = lngGoode;
        }

        public double getLatGoode() {
            return latGoode;
        }

        public void setLatGoode(double latGoode) {
            this.latGoode = latGoode;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getPillarnums() {
            return pillarnums;
        }

        public void setPillarnums(int pillarnums) {
            this.pillarnums = pillarnums;
        }

        public int getLowpillarnums() {
            return lowpillarnums;
        }

        public void setLowpillarnums(int lowpillarnums) {
            this.lowpillarnums = lowpillarnums;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getRunduring() {
            return runduring;
        }

        public void setRunduring(String runduring) {
            this.runduring = runduring;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getRateVoltage() {
            return rateVoltage;
        }

        public void setRateVoltage(String rateVoltage) {
            this.rateVoltage = rateVoltage;
        }


        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        /**
         * Declared here among the accessors but written first in the parcel, ahead of id, and the
         * constructor reads it first too.
         */
        private int stationId;

        public String getChtype() {
            return chtype;
        }

        public void setChtype(String chtype) {
            this.chtype = chtype;
        }

        public String getBoolOpen() {
            return boolOpen;
        }

        public void setBoolOpen(String boolOpen) {
            this.boolOpen = boolOpen;
        }

        //交流（AC）直流（DC）
        private String chtype;

        public String getRunstyle() {
            return runstyle;
        }

        public void setRunstyle(String runstyle) {
            this.runstyle = runstyle;
        }

        /**
         * In the parcel, runstyle sits between serviceTel and runduring, not next to chtype.
         */
        private String runstyle;

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * No-arg constructor for building an instance field by field through the setters; the
         * Parcel constructor below is the separate path that CREATOR uses.
         */
        public StationBean() {
        }

        /**
         * Returns 0 because none of the parcelled fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel stores values by position with no field names, so the constructor must read
            // the same types in this exact sequence. Inserting, removing or swapping a line here
            // without mirroring it there shifts every later value into the wrong field.
            dest.writeInt(this.stationId);
            dest.writeString(this.id);
            dest.writeString(this.bizId);
            dest.writeString(this.status);
            dest.writeString(this.title);
            dest.writeString(this.chtype);
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
            dest.writeString(this.addr);
            dest.writeString(this.boolOpen);
            dest.writeInt(this.pillarnums);
            dest.writeInt(this.lowpillarnums);
            dest.writeString(this.serviceTel);
            dest.writeString(this.runstyle);
            dest.writeString(this.runduring);
            dest.writeString(this.content);
            dest.writeString(this.img);
            dest.writeString(this.createTime);
            dest.writeInt(this.number);
            dest.writeString(this.all);
            dest.writeString(this.start);
            dest.writeString(this.end);
            dest.writeString(this.rateVoltage);
            dest.writeDouble(this.lngGoode);
            dest.writeDouble(this.latGoode);
        }

        /**
         * Mirrors writeToParcel step by step. For example, the third readString returns status
         * because id, bizId and status were the first three strings written, and stationId before
         * them is an int.
         */
        protected StationBean(Parcel in) {
            this.stationId = in.readInt();
            this.id = in.readString();
            this.bizId = in.readString();
            this.status = in.readString();
            this.title = in.readString();
            this.chtype = in.readString();
            this.lng = in.readDouble();
            this.lat = in.readDouble();
            this.addr = in.readString();
            this.boolOpen = in.readString();
            this.pillarnums = in.readInt();
            this.lowpillarnums = in.readInt();
            this.serviceTel = in.readString();
            this.runstyle = in.readString();
            this.runduring = in.readString();
            this.content = in.readString();
            this.img = in.readString();
            this.createTime = in.readString();
            this.number = in.readInt();
            this.all = in.readString();
            this.start = in.readString();
            this.end = in.readString();
            this.rateVoltage = in.readString();
            this.lngGoode = in.readDouble();
            this.latGoode = in.readDouble();
        }

        /**
         * Android looks up this public static CREATOR by name to rebuild StationBean objects;
         * newArray lets it make typed arrays of them.
         */
        public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
            @Override
            public StationBean createFromParcel(Parcel source) {
                return new StationBean(source);
            }

            @Override
            public StationBean[] newArray(int size) {
                return new StationBean[size];
            }
        };
    }

    /**
     * One pillar of the station with its guns. Its seven string fields and the guns list are all
     * parcelled, in the same order they are declared.
     */
    public static class PillarDTOSBean implements Parcelable {

        private String title;
        private String img;
        private String id;
        private String cType;
        private String power;
        private String code;
        private String pillarStatus;
        private List<GunsBean> guns;

        public String getPillarStatus() {
            return pillarStatus;
        }

        public void setPillarStatus(String pillarStatus) {
            this.pillarStatus = pillarStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCType() {
            return cType;
        }

        public void setCType(String cType) {
            this.cType = cType;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<GunsBean> getGuns() {
            // Lazily swaps a null list for an empty ArrayList and keeps it, so callers can iterate
            // or add without a null check, and guns added through the returned list stay on this
            // pillar.
            if (guns == null) {
                guns = new ArrayList<>();
            }
            return guns;
        }

        /**
         * May store null; the next getGuns call then replaces it with a new empty list.
         */
        public void setGuns(List<GunsBean> guns) {
            this.guns = guns;
        }

        public PillarDTOSBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.id);
            dest.writeString(this.cType);
            dest.writeString(this.power);
            dest.writeString(this.code);
            dest.writeString(this.pillarStatus);
            // writeList writes each gun with its class name and its own writeToParcel; a null list
            // is written as a count of -1.
            dest.writeList(this.guns);
        }

        protected PillarDTOSBean(Parcel in) {
            this.title = in.readString();
            this.img = in.readString();
            this.id = in.readString();
            this.cType = in.readString();
            this.power = in.readString();
            this.code = in.readString();
            this.pillarStatus = in.readString();
            // The list is created before readList because readList appends into an existing list.
            // The class loader lets the parcel find GunsBean by the class name written with each
            // element, and a null list written by the sender comes back here as an empty list.
            this.guns = new ArrayList<GunsBean>();
            in.readList(this.guns, GunsBean.class.getClassLoader());
        }

        public static final Creator<PillarDTOSBean> CREATOR = new Creator<PillarDTOSBean>() {
            @Override
            public PillarDTOSBean createFromParcel(Parcel source) {
                return new PillarDTOSBean(source);
            }

            @Override
            public PillarDTOSBean[] newArray(int size) {
                return new PillarDTOSBean[size];
            }
        };

        /**
         * A single charging gun on a pillar. All 13 of its fields are parcelled, but in a
         * different order from their declarations.
         */
        public static class GunsBean implements Parcelable {

            private String title;
            private String statusDesc;
            private String gunNo;

            private String cinterface;

            private String cwAcurrent;

            private String cwAvoltage;

            public String getCwAcurrent() {
                return cwAcurrent;
            }

            public void setCwAcurrent(String cwAcurrent) {
                this.cwAcurrent = cwAcurrent;
            }

            public String getCwAvoltage() {
                return cwAvoltage;
            }

            public void setCwAvoltage(String cwAvoltage) {
                this.cwAvoltage = cwAvoltage;
            }

            public String getCinterface() {
                return cinterface;
            }

            public void setCinterface(String cinterface) {
                this.cinterface = cinterface;
            }

            private boolean own;

            private String orderId;

            public boolean isOwn() {
                return own;
            }

            public void setOwn(boolean own) {
                this.own = own;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public boolean isLock() {
                return lock;
            }

            public void setLock(boolean lock) {
                this.lock = lock;
            }

            private boolean lock;
            private String id;
            private String soc;

            public String getSoc() {
                // Turns null into an empty string and stores it, so callers of this getter never
                // get null. writeToParcel reads the field directly, so a soc never fetched through
                // this getter is still parcelled as null and only becomes empty on the receiving
                // side's first getSoc call.
                if (soc == null) {
                    soc = "";
                }
                return soc;
            }

            public void setSoc(String soc) {
                this.soc = soc;
            }

            public String getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(String remainTime) {
                this.remainTime = remainTime;
            }

            private String remainTime;
            private String status;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getGunNo() {
                return gunNo;
            }

            public void setGunNo(String gunNo) {
                this.gunNo = gunNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public GunsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel order is fixed here: id and status follow gunNo, lock comes before own,
                // and cinterface, cwAcurrent and cwAvoltage come last. The constructor below must
                // keep exactly this sequence.
                dest.writeString(this.title);
                dest.writeString(this.statusDesc);
                dest.writeString(this.gunNo);
                dest.writeString(this.id);
                dest.writeString(this.status);
                dest.writeString(this.soc);
                dest.writeString(this.remainTime);
                // Booleans go over as single bytes, 1 or 0; the constructor maps any nonzero byte
                // back to true.
                dest.writeByte(this.lock ? (byte) 1 : (byte) 0);
                dest.writeByte(this.own ? (byte) 1 : (byte) 0);
                dest.writeString(this.orderId);
                dest.writeString(this.cinterface);
                dest.writeString(this.cwAcurrent);
                dest.writeString(this.cwAvoltage);
            }

            /**
             * Reads in writeToParcel's order. For example, the first readByte restores lock and
             * the second restores own, because that is the order they were written.
             */
            protected GunsBean(Parcel in) {
                this.title = in.readString();
                this.statusDesc = in.readString();
                this.gunNo = in.readString();
                this.id = in.readString();
                this.status = in.readString();
                this.soc = in.readString();
                this.remainTime = in.readString();
                this.lock = in.readByte() != 0;
                this.own = in.readByte() != 0;
                this.orderId = in.readString();
                this.cinterface = in.readString();
                this.cwAcurrent = in.readString();
                this.cwAvoltage = in.readString();
            }

            /**
             * Used by the parcel to rebuild each GunsBean inside PillarDTOSBean's guns list, and
             * by any other code that unparcels one directly.
             */
            public static final Creator<GunsBean> CREATOR = new Creator<GunsBean>() {
                @Override
                public GunsBean createFromParcel(Parcel source) {
                    return new GunsBean(source);
                }

                @Override
                public GunsBean[] newArray(int size) {
                    return new GunsBean[size];
                }
            };
        }
    }

    /**
     * Returns 0 because no file descriptors are parcelled here or in the nested beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six values in order: station as a nested Parcelable with its class name, three
        // strings, collect as a byte, then the pillar list. The Parcel constructor must read them
        // in the same sequence.
        dest.writeParcelable(this.station, flags);
        dest.writeString(this.free);
        dest.writeString(this.bizName);
        dest.writeString(this.serviceFree);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeList(this.pillarDTOS);
    }

    /**
     * No-arg constructor for filling an instance through the setters; the Parcel constructor below
     * is what CREATOR uses.
     */
    public StationInfoData() {
    }

    protected StationInfoData(Parcel in) {
        // StationBean's class loader is passed so readParcelable can load the nested class from
        // the name written with it.
        this.station = in.readParcelable(StationBean.class.getClassLoader());
        this.free = in.readString();
        this.bizName = in.readString();
        this.serviceFree = in.readString();
        this.collect = in.readByte() != 0;
        // After this constructor, pillarDTOS is never null. It is empty when the sender had no
        // pillars or a null list.
        this.pillarDTOS = new ArrayList<PillarDTOSBean>();
        in.readList(this.pillarDTOS, PillarDTOSBean.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by name when a StationInfoData is read from a
     * Parcel or Bundle.
     */
    public static final Creator<StationInfoData> CREATOR = new Creator<StationInfoData>() {
        @Override
        public StationInfoData createFromParcel(Parcel source) {
            return new StationInfoData(source);
        }

        @Override
        public StationInfoData[] newArray(int size) {
            return new StationInfoData[size];
        }
    };
}
