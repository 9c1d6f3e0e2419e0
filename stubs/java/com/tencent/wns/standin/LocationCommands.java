// Stand-in server handler for the city picker (not served): "comm_data.get" (data type 0: the
// domestic city JSON, {"result": [provinces, cities]}; type 1: the overseas rows "code<TAB>name"),
// "lbs.geo" (the city of the table nearest to the fix, within one degree) and "asset.pr_set" (keeps
// the user's chosen residence). The table is the seed file's "locations" key.
package com.tencent.wns.standin;

import com.google.gson.Gson;
import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calvavio.DATA_TYPE;
import calvavio.DataAbstract;
import calvavio.DataDetail;
import calvavio.GetCommDataReq;
import calvavio.GetCommDataRsp;
import calvavio.SOURCE_TYPE;
import solbedex.PrInfo;
import solbedex.PrSetReq;
import solbedex.PrSetRsp;
import velrivel.GeoInfo;
import velrivel.GetGeoInfoReq;
import velrivel.GetGeoInfoRsp;

final class LocationCommands {

    /** A province or city as the city JSON lists it; lat/lon only where the geo query may name it. */
    static class Place {
        String id;
        String name;
        String fullname;
        String[] pinyin;
        Double lat;
        Double lon;
    }

    static class Country {
        int code;
        String name;
    }

    static class Locations {
        List<Place> provinces = new ArrayList<>();
        List<Place> cities = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
    }

    private final Locations table;
    /** uid to the residence last set with pr_set. */
    final Map<Long, PrInfo> residence = new HashMap<>();

    private LocationCommands(Locations table) {
        this.table = table;
    }

    static void register(StandInServer server) {
        Locations table = server.getStore().seedPart("locations", Locations.class);
        LocationCommands c = new LocationCommands(table == null ? new Locations() : table);
        server.register("comm_data.get", c::commData);
        server.register("lbs.geo", c::geo);
        server.register("asset.pr_set", c::prSet);
    }

    private JceStruct commData(StandInServer.Call call) {
        GetCommDataReq req = (GetCommDataReq) call.request;
        GetCommDataRsp rsp = new GetCommDataRsp();
        rsp.mapData = new LinkedHashMap<>();
        if (req.vctDataAbstract != null) {
            for (DataAbstract wanted : req.vctDataAbstract) {
                String text = wanted.uDataType == DATA_TYPE._DATA_TYPE_LOCINFO ? cityJson() : wanted.uDataType == DATA_TYPE._DATA_TYPE_ADCODES ? countryRows() : null;
                if (text != null) {
                    DataDetail detail = new DataDetail();
                    detail.iSourceType = SOURCE_TYPE._SRC_TYPE_WNS;
                    detail.vctData = text.getBytes(StandardCharsets.UTF_8);
                    rsp.mapData.put(wanted.uDataType, detail);
                }
            }
        }
        return rsp;
    }

    private String cityJson() {
        List<List<Map<String, Object>>> result = new ArrayList<>();
        result.add(entries(table.provinces));
        result.add(entries(table.cities));
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("result", result);
        return new Gson().toJson(root);
    }

    private static List<Map<String, Object>> entries(List<Place> places) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Place p : places) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", p.id);
            e.put("name", p.name);
            e.put("fullname", p.fullname);
            e.put("pinyin", p.pinyin);
            out.add(e);
        }
        return out;
    }

    private String countryRows() {
        StringBuilder sb = new StringBuilder();
        for (Country c : table.countries) {
            sb.append(c.code).append('\t').append(c.name).append('\n');
        }
        return sb.toString();
    }

    /** The nearest place with coordinates, within one degree; none: an empty address. */
    private JceStruct geo(StandInServer.Call call) {
        GetGeoInfoReq req = (GetGeoInfoReq) call.request;
        GetGeoInfoRsp rsp = new GetGeoInfoRsp();
        rsp.stGeoInfo = new GeoInfo();
        if (req.stGps == null || !req.stGps.bUse) {
            return rsp;
        }
        Place best = null;
        double bestDistance = 1.0;
        List<Place> all = new ArrayList<>(table.provinces);
        all.addAll(table.cities);
        for (Place p : all) {
            if (p.lat == null || p.lon == null) {
                continue;
            }
            double d = Math.hypot(p.lat - req.stGps.fLat, p.lon - req.stGps.fLon);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        if (best != null) {
            rsp.stGeoInfo.strAddress = best.name;
            rsp.stGeoInfo.iDistrictCode = Integer.parseInt(best.id);
        }
        return rsp;
    }

    private JceStruct prSet(StandInServer.Call call) {
        PrSetReq req = (PrSetReq) call.request;
        synchronized (residence) {
            residence.put(req.uiUid != 0 ? req.uiUid : call.hostUid, req.stUserPrInfo);
        }
        return new PrSetRsp();
    }
}
