/*
 * Feeds JSON replies to the app's converters through fromBody and checks what each returns: domain
 * objects, lists, booleans, null, or a thrown RetrofitException. Each reply is written with single
 * quotes and turned into a Retrofit TypedString body by reply. Every fromBody call passes null as
 * its second argument. The cases set a successful reply against a nonzero ret, an ERROR status or
 * a body that is not JSON, which shows which of those each converter checks.
 */
package com.minevex.module.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.minevex.module.domain.Album;
import com.minevex.module.domain.BoutiqueVideo;
import com.minevex.module.domain.Category;
import com.minevex.module.domain.LikeDetail;
import com.minevex.module.domain.TopShopInfo;

import framework.global.RetrofitException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.mime.TypedString;

/** Server replies, as the app's converters turn them into domain objects or failures. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own Gson,
     * which it shares among the converters it creates.
     */
    private final Gson gson = new Gson();

    /**
     * Every single quote becomes a double quote, so a reply's text cannot hold an apostrophe; for
     * example {'ret':0} becomes {"ret":0}.
     */
    private static TypedString reply(String json) {
        return new TypedString(json.replace('\'', '"'));
    }

    @Test
    public void venueListsReadTheListOrNothingOnFailure() throws Exception {
        // shopId is a number, star is a string, and latitude is a double, so the one entry checks
        // several field types.
        String shops = "[{'shopId':7,'name':'Ice Rink','star':'4.5','hasTicket':true,'collected':true,'latitude':31.2}]";
        // With ret 0 and status SUCCESS, the venues are read from data.list.
        List<TopShopInfo> list = new BoutiqueVenueConverter(gson)
                .fromBody(reply("{'ret':0,'status':'SUCCESS','data':{'list':" + shops + "}}"), null);
        TopShopInfo shop = list.get(0);
        assertEquals(7, shop.shopId);
        assertEquals("Ice Rink", shop.getName());
        assertEquals("4.5", shop.star);
        // hasTicket is read as a field and collected through its getter.
        assertTrue(shop.hasTicket && shop.isCollected());
        // A delta of 0 requires exactly 31.2.
        assertEquals(31.2, shop.getLatitude(), 0);

        // With ret 1 and status ERROR, the result is null rather than an exception, even though
        // data.list is present.
        assertNull(new BoutiqueVenueConverter(gson)
                .fromBody(reply("{'ret':1,'status':'ERROR','data':{'list':" + shops + "}}"), null));
        // The plain venue list ignores ret and reads the data array itself.
        assertEquals(7, new VenueConverter(gson)
                .fromBody(reply("{'ret':1,'data':" + shops + "}"), null).get(0).shopId);
    }

    @Test
    public void categoriesNeedRetZeroAndWellFormedJson() throws Exception {
        // Each element of the data array becomes one Category with its id and name.
        List<Category> list = new CategoryConverter(gson)
                .fromBody(reply("{'ret':0,'data':[{'id':1,'name':'Karting'},{'id':15,'name':'Ski'}]}"), null);
        assertEquals(2, list.size());
        assertEquals(15, list.get(1).id);
        assertEquals("Ski", list.get(1).name);

        // A nonzero ret gives null, and so does an HTML body that Gson cannot parse; neither case
        // throws.
        assertNull(new CategoryConverter(gson).fromBody(reply("{'ret':3,'data':[]}"), null));
        assertNull(new CategoryConverter(gson).fromBody(reply("<html>gateway</html>"), null));
    }

    @Test
    public void likeStateIsReadOnlyOnSuccess() throws Exception {
        // liked, collected, likeCount and commentCount all come from the data object.
        LikeDetail detail = new LikeDetailConverter(gson).fromBody(reply(
                "{'ret':0,'status':'SUCCESS','data':{'liked':true,'collected':false,'likeCount':12,'commentCount':3}}"), null);
        assertTrue(detail.liked);
        assertFalse(detail.collected);
        assertEquals(12, detail.likeCount);
        assertEquals(3, detail.commentCount);

        // ret is 0 here, but status ERROR still gives null, so status is checked as well as ret.
        assertNull(new LikeDetailConverter(gson)
                .fromBody(reply("{'ret':0,'status':'ERROR','data':{'liked':true}}"), null));
        // LikeConverter and CommentResultConverter turn the status into a boolean: ERROR gives
        // false and SUCCESS gives true.
        assertFalse(new LikeConverter(gson).fromBody(reply("{'ret':0,'status':'ERROR'}"), null));
        assertTrue(new CommentResultConverter(gson).fromBody(reply("{'ret':0,'status':'SUCCESS'}"), null));
    }

    @Test
    public void exchangeReportsItsTypeOrTheServersError() throws Exception {
        // One converter handles all four replies, and each result is checked on its own.
        ExchangeConverter converter = new ExchangeConverter(gson);
        // On success the result is the two-element list of exchangerType followed by info.
        assertEquals(Arrays.asList("COUPON", "10 off"), converter.fromBody(reply(
                "{'ret':0,'status':'SUCCESS','data':{'exchangerType':'COUPON','info':'10 off'}}"), null));
        assertEquals(Arrays.asList("ORDER", "ticket"), converter.fromBody(reply(
                "{'ret':0,'status':'SUCCESS','data':{'exchangerType':'ORDER','info':'ticket'}}"), null));
        // On status ERROR the result is "ERROR" followed by the server's message, both with ret 0
        // and empty data and with ret 1 and null data.
        assertEquals(Arrays.asList("ERROR", "used code"), converter.fromBody(reply(
                "{'ret':0,'status':'ERROR','message':'used code','data':{}}"), null));
        assertEquals(Arrays.asList("ERROR", "no such code"), converter.fromBody(reply(
                "{'ret':1,'status':'ERROR','message':'no such code','data':null}"), null));
    }

    @Test
    public void discoveryBannerFailureIsThrown() throws Exception {
        // Unlike the other converters, this one reports a nonzero ret by throwing a
        // RetrofitException with a fixed message.
        try {
            new DiscoveryBannerConverter(gson).fromBody(reply("{'ret':1,'data':{}}"), null);
            fail();
        } catch (RetrofitException expected) {
            assertEquals("发现Banner获取失败", expected.getMessage());
        }
        assertEquals("Dive", new DiscoveryBannerConverter(gson)
                .fromBody(reply("{'ret':0,'data':{'id':2,'mainTitle':'Dive'}}"), null).mainTitle);
    }

    @Test
    public void nestedRepliesAreSplitIntoTheirParts() throws Exception {
        // Each list entry is split into shop, which becomes venue, videos, which becomes
        // videolist, and videoCount.
        List<BoutiqueVideo> videos = new VenueVideoConverter(gson).fromBody(reply("{'ret':0,'data':{'list':["
                + "{'shop':{'shopId':4,'name':'Dojo'},'videos':[{'id':9,'name':'Kata'}],'videoCount':5},"
                + "{'shop':{'shopId':5},'videos':[]}]}}"), null);
        // The second entry lacks videoCount, so reading stops after the first.
        assertEquals(1, videos.size());
        assertEquals(4, videos.get(0).venue.shopId);
        assertEquals("Kata", videos.get(0).videolist.get(0).name);
        assertEquals(5, videos.get(0).videoCount);

        // The data key Basics:ski is split at the colon into the album's name and category, and
        // the array under that key becomes its items.
        List<Album> albums = new AlbumConverter(gson).fromBody(reply("{'ret':0,'data':{'Basics:ski':[{'name':'Turns',"
                + "'coverImage':'c.jpg','updateDate':'2016-01-02','viewTimes':'30','id':3,'type':'VIDEO','label':'new'}]}}"), null);
        assertEquals("Basics", albums.get(0).name);
        assertEquals("ski", albums.get(0).category);
        assertEquals(3, albums.get(0).items.get(0).id);
    }
}
