/*
 * Checks that generated JCE protocol structs survive a round trip: each test fills a struct graph,
 * serializes it with toByteArray, decodes the bytes into a fresh instance through decode and
 * compares the fields read back. Between them the tests cover nested structs, lists of structs and
 * of ints, plain maps, maps of maps and maps of structs, a byte array, non-ASCII text and a long
 * beyond int range. Fields never set must come back null, and an empty input must leave every
 * field at what the constructor gives.
 */
package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import LANRAREN.GetTopicDataAck;
import LANRAREN.TopicData;
import adaptor.Body;
import adaptor.Meta;
import adaptor.QcItem;
import adaptor.STrackAlbum;
import adaptor.STrackSinger;
import adaptor.SearchResponse;
import adaptor.SongInfo;
import garvator.GetCommentListCliReq;
import garvator.GetSingleCommentCliReq;

/** Protocol structs encoded by their own writeTo and decoded by their own readFrom. */
public class StructRoundTripTest {

    /**
     * Fills the given instance and returns it, so any field the stream lacks keeps that instance's
     * value; tests pass a freshly constructed struct to get constructor defaults.
     */
    private static <T extends JceStruct> T decode(T into, byte[] bytes) {
        into.readFrom(new JceInputStream(bytes));
        return into;
    }

    @Test
    public void nestedStructsAndListsRoundTrip() {
        // Stress values: a non-ASCII name, a negative long outside int range in the second singer,
        // and grp, a SongInfo list nested inside a SongInfo.
        SongInfo song = new SongInfo("doc", 42L);
        song.name = "歌名";
        song.singer = new ArrayList<>(Arrays.asList(new STrackSinger(), new STrackSinger()));
        song.singer.get(1).name = "second";
        song.singer.get(1).uin = -1234567890123L;
        song.album = new STrackAlbum();
        song.album.title = "album";
        song.grp = new ArrayList<>(Arrays.asList(new SongInfo("inner", 7L)));
        Body body = new Body(new ArrayList<>(Arrays.asList(new QcItem())));
        body.qc.get(0).word = "q";
        body.item_song = new ArrayList<>(Arrays.asList(song));
        // Zero and a negative int, asserted in order, check list element encoding and ordering.
        body.display_order = new ArrayList<>(Arrays.asList(3, 0, -1));
        body.showMore = 1;
        SearchResponse rsp = new SearchResponse(2, 0, new Meta(), body);
        rsp.meta.sum = 99;

        SearchResponse back = decode(new SearchResponse(), rsp.toByteArray());

        assertEquals(2, back.ver);
        assertEquals(99, back.meta.sum);
        assertEquals("q", back.body.qc.get(0).word);
        assertEquals(Arrays.asList(3, 0, -1), back.body.display_order);
        assertEquals(1, back.body.showMore);
        SongInfo s = back.body.item_song.get(0);
        assertEquals("歌名", s.name);
        assertEquals(42L, s.id);
        assertEquals("second", s.singer.get(1).name);
        assertEquals(-1234567890123L, s.singer.get(1).uin);
        assertEquals("album", s.album.title);
        assertEquals("inner", s.grp.get(0).docid);
        assertEquals(7L, s.grp.get(0).id);
        assertNull("struct never written stays null", s.mv);
        // Like mv, these body fields are never set, so they must read back null rather than as
        // empty values.
        assertNull(back.body.gedantip);
        assertNull(back.body.item_mv);
    }

    @Test
    public void mapsRoundTripAndAbsentOptionalMapStaysNull() {
        TopicData topic = new TopicData(1, new HashMap<>(), new HashMap<>());
        topic.stFieldValue.put("views", 10);
        topic.stJoinInfo.put(5L, "five");
        topic.stJoinDetail = new HashMap<>();
        // stJoinDetail maps to maps, checking nested map encoding; stNonFriInfo and the ack's
        // stHashTopicData are left unset.
        topic.stJoinDetail.put(8L, new HashMap<>(Map.of(1, "a", 2, "b")));
        Map<String, TopicData> topics = new HashMap<>();
        topics.put("t1", topic);

        GetTopicDataAck back = decode(new GetTopicDataAck(), new GetTopicDataAck(0, topics).toByteArray());

        TopicData t = back.stTopicData.get("t1");
        assertEquals(1, t.iValideFlag);
        assertEquals(Integer.valueOf(10), t.stFieldValue.get("views"));
        assertEquals("five", t.stJoinInfo.get(5L));
        assertEquals("b", t.stJoinDetail.get(8L).get(2));
        assertNull(t.stNonFriInfo);
        assertNull(back.stHashTopicData);
    }

    @Test
    public void bytesAndStructMapRoundTripAndAbsentTagsKeepDefaults() {
        GetCommentListCliReq req = new GetCommentListCliReq();
        req.eGetType = 2;
        // 0, 1, -1 and 127 cover zero, sign and the top of the signed byte range.
        req.vctPassback = new byte[] {0, 1, -1, 127};
        req.mapSingleReq = new HashMap<>();
        req.mapSingleReq.put("c1", new GetSingleCommentCliReq("c1", 20));

        GetCommentListCliReq back = decode(new GetCommentListCliReq(), req.toByteArray());
        assertEquals(2, back.eGetType);
        assertArrayEquals(new byte[] {0, 1, -1, 127}, back.vctPassback);
        assertEquals(20, back.mapSingleReq.get("c1").iGetSubCommentNum);

        GetCommentListCliReq fresh = new GetCommentListCliReq();
        // No bytes means no tags, so each field keeps the fresh instance's value; comparing with
        // fresh avoids hard-coding those defaults.
        GetCommentListCliReq empty = decode(new GetCommentListCliReq(), new byte[0]);
        assertEquals(fresh.eGetType, empty.eGetType);
        assertEquals(fresh.eDirection, empty.eDirection);
        assertEquals(fresh.eListType, empty.eListType);
        assertNull(empty.vctPassback);
    }
}
