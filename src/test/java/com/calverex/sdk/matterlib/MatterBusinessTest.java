package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chip.devicecontroller.KeypairDelegate;
import chip.devicecontroller.MatterCertificates;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.bean.FabricAllocBean;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.bean.MatterNocSignBean;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.ProductCloudFileBean;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import standin.cloud.CloudApiServer;

import static com.calverex.smart.testutil.CloudCall.await;

import com.calverex.smart.testutil.CloudCall;

/** MatterBusiness's calls reach the cloud and come back as their beans. */
@RunWith(RobolectricTestRunner.class)
public class MatterBusinessTest {

    @Test
    public void callsReturnTheirBeans() throws Exception {
        CloudApiServer.start();
        CloudApiServer.PRODUCTS.put("65521:32769", new JSONObject().fluentPut("productId", "prodX").fluentPut("name", "Lamp")
                .fluentPut("dpConvertConfig", new JSONObject().fluentPut("productId", "prodX").fluentPut("version", "3").fluentPut("fileUrl", "f.json")));
        // thingU is the only uuid given an entry; getPairCodes later asks for thingU and otherU,
        // and the second result is expected with status 1.
        CloudApiServer.THING_UUIDS.put("thingU", new JSONObject().fluentPut("productId", "prodT").fluentPut("passcode", "20202021"));
        MatterBusiness business = new MatterBusiness();
        long home = 31;
        // A fresh key pair. Its public key, Base64-encoded, is the key both the ICAC and the NOC
        // are issued for.
        KeypairDelegate app = MatterCertificates.newKeypairDelegate();
        String appKey = Base64.getEncoder().encodeToString(app.getPublicKey());

        // await blocks until the callback l answers and returns its result, so each step can use
        // ids from the step before.
        FabricAllocBean alloc = await(l -> business.allocFabric(home, 0, "31", l));
        FabricInfo fabric = await(l -> business.issueIcac(home, appKey, l));
        assertEquals(alloc.fabricId, fabric.fabricId);
        byte[] rcac = Base64.getDecoder().decode(fabric.rcac);
        byte[] icac = Base64.getDecoder().decode(fabric.icac);
        // The ICAC must verify under the root's public key and must carry the app's own public
        // key.
        assertTrue(MatterCertificates.verify(icac, MatterCertificates.publicKey(rcac)));
        assertArrayEquals(app.getPublicKey(), MatterCertificates.publicKey(icac));

        MatterNodeId node = await(l -> business.allocNode(home, "u1", "1", "e", 1, "31", "", l));
        ThirdMatterActiveBean active = await(l -> business.activeThirdDevice(home, 1, "Lamp", "1.0", 1, "prodX", "65521", "32769", 3840, node.nodeId, "", l));
        NocChainInfo noc = await(l -> business.issueNoc(active.devId, appKey, l));
        // The chain is checked with no intermediate passed (null), and the NOC's node id must
        // equal the one issueIcac reported.
        assertTrue(MatterCertificates.verifyChain(Base64.getDecoder().decode(noc.rcac), null, Base64.getDecoder().decode(noc.noc)));
        assertEquals(fabric.nodeId, noc.nodeId);
        // Two ids go in and one node comes out, so the id the cloud does not know is dropped
        // rather than failing the query.
        ArrayList<DeviceNodeBean> nodes = await(l -> business.getDeviceNodes(Set.of(active.devId, "unknownDev"), l));
        assertEquals(1, nodes.size());
        assertEquals(node.nodeId, nodes.get(0).nodeId);

        MatterNocSignBean sign = await(l -> business.uploadNocSign(active.devId, l));
        // The cloudKey from uploadNocSign is handed back to updateNoc for the same device.
        assertTrue(await(l -> business.updateNoc(active.devId, sign.cloudKey, l)));
        assertTrue(await(l -> business.reportAcl(active.devId, List.of(5L, 6L), true, l)));
        // What reportAcl stored comes back from syncAcl unchanged and in the same order.
        assertEquals(List.of(5L, 6L), CloudCall.<ArrayList<Long>>await(l -> business.syncAcl(active.devId, l)));
        IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode = await(l -> business.getDerivationPasscode(active.devId, false, l));
        assertEquals(65521, passcode.vendorId);
        assertEquals(32769, passcode.pid);

        ThingMatterProductInfoBean product = await(l -> business.getProductInfo("65521", "32769", l));
        assertEquals("Lamp", product.name);
        MatterProductInfoBean third = await(l -> business.getThirdProductInfo("65521", "32769", "module", "", l));
        assertEquals("prodX", third.getProductId());
        ArrayList<ProductCloudFileBean> files = await(l -> business.getDpConvertConfig("prodX", "1", null, l));
        assertEquals("f.json", files.get(0).fileUrl);
        ArrayList<ThingMatterPairInfoBean> pair = await(l -> business.getPairCodes("[\"thingU\",\"otherU\"]", l));
        assertEquals("20202021", pair.get(0).passcode);
        assertEquals(1, pair.get(1).status);
        assertEquals("prodT", CloudCall.<String>await(l -> business.checkMultipleFabric("thingU", l)));
    }
}
