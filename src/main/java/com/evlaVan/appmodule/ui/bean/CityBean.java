/*
 * Groups city records under a province string. Each result entry names a province and holds a
 * station list of StationDTO records. Each record carries city, cityCode, latGoode and lngGoode.
 * Reading goes from result to a province entry to its station list, and each of these references
 * stays null until set.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class CityBean {

    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String province;
        /**
         * Despite the type name, each element holds city-level fields, a city name and code with
         * coordinates.
         */
        private List<StationDTO> station;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public List<StationDTO> getStation() {
            return station;
        }

        public void setStation(List<StationDTO> station) {
            this.station = station;
        }

        public static class StationDTO {

            private String city;
            private String cityCode;
            /**
             * The coordinates are primitive doubles, so a missing value reads as 0.0 rather than
             * null. A 0.0/0.0 pair cannot be told apart from an absent one.
             */
            private double latGoode;
            private double lngGoode;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public double getLatGoode() {
                return latGoode;
            }

            public void setLatGoode(double latGoode) {
                this.latGoode = latGoode;
            }

            public double getLngGoode() {
                return lngGoode;
            }

            public void setLngGoode(double lngGoode) {
                this.lngGoode = lngGoode;
            }
        }
    }
}
