/*
 * Drives the WSS configurations end to end through WssHost. apply secures the shared ENVELOPE and
 * process verifies it. Each test checks that a correct message gives back the body with id 42 and
 * that a tampered or wrongly credentialed one is refused as SECURITY_PROCESSING. Keys come from
 * keystore resources by alias. JUnit makes a new instance per test, so each test has its own
 * WssHost and object store. Within one test, a certificate stored by process under a correlation
 * id can be read or used up by a later apply.
 */
package org.mule.connectors.wss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.cert.X509Certificate;
import java.util.Properties;

import org.apache.wss4j.dom.message.WSSecTimestamp;
import org.apache.wss4j.dom.message.WSSecUsernameToken;
import org.junit.Test;
import org.mule.connectors.wss.internal.incoming.WssIncomingConfig;
import org.mule.connectors.wss.internal.outgoing.WssOutgoingConfig;
import org.mule.runtime.api.lifecycle.InitialisationException;
import org.mule.runtime.api.store.ObjectStore;
import org.w3c.dom.Document;

public class WssConnectorTest {

  /**
   * Outgoing signature settings that sign with the alice key pair from keys.jks.
   */
  private static final String[] SIGN_AS_ALICE = {
      "outgoing.signatureConfig.keyStoreConfiguration.path=keys.jks",
      "outgoing.signatureConfig.keyStoreConfiguration.password=password",
      "outgoing.signatureConfig.keyStoreConfiguration.alias=alice",
      "outgoing.signatureConfig.keyStoreConfiguration.keyPassword=password"};

  /**
   * The incoming trust store used to verify signatures.
   */
  private static final String[] TRUST = {
      "incoming.verifySignatureConfig.trustStore.path=trust.jks",
      "incoming.verifySignatureConfig.trustStore.password=password"};

  /**
   * Decryption settings that decrypt with the private key under the given alias.
   */
  private static String[] decryptAs(String alias) {
    return new String[] {
        "incoming.decryptionConfig.keyStore.path=keys.jks",
        "incoming.decryptionConfig.keyStore.password=password",
        "incoming.decryptionConfig.keyStore.alias=" + alias,
        "incoming.decryptionConfig.keyStore.keyPassword=password"};
  }

  /**
   * Flattens the groups into one array of key=value lines for WssHost.properties.
   */
  private static String[] join(String[]... parts) {
    return java.util.Arrays.stream(parts).flatMap(java.util.Arrays::stream).toArray(String[]::new);
  }

  private final WssHost host = new WssHost();

  @Test
  public void signedAndEncryptedEnvelopeIsVerifiedAndDecrypted() throws Exception {
    // Signs with alice's key and encrypts for bob, sending the certificate as a direct reference.
    String secured = host.apply(WssHost.properties(join(SIGN_AS_ALICE,
        new String[] {"outgoing.encryptionConfig.keyStoreConfiguration.path=keys.jks",
            "outgoing.encryptionConfig.keyStoreConfiguration.password=password",
            "outgoing.encryptionConfig.keyStoreConfiguration.alias=bob",
            "outgoing.encryptionConfig.encryptionKeyIdentifier=BST_DIRECT_REFERENCE"})), WssHost.ENVELOPE, "c1");
    assertTrue(secured, secured.contains("ds:Signature") && secured.contains("xenc:EncryptedData"));
    assertTrue(secured, secured.contains("wsse:BinarySecurityToken"));
    // The order body must be hidden by encryption, and no mustUnderstand marker may appear in the
    // output.
    assertFalse(secured, secured.contains("<id>42</id>") || secured.contains("mustUnderstand"));

    // extractSecurityHeader=true strips the wsse:Security header from the processed output.
    String processed = host.process(WssHost.properties(join(TRUST, decryptAs("bob"),
        new String[] {"incoming.extractSecurityHeader=true"})), secured, "c1");
    assertTrue(processed, processed.contains("<id>42</id>"));
    assertFalse(processed, processed.contains("wsse:Security"));
    // process stores the signer's certificate in the default partition under the correlation id
    // given.
    ObjectStore<X509Certificate> store = host.objectStoreManager.getDefaultPartition();
    assertEquals("CN=alice,O=Example", store.retrieve("c1").getSubjectX500Principal().getName());
  }

  @Test
  public void wrongSignatureIsRefused() throws Exception {
    String signed = host.apply(WssHost.properties(SIGN_AS_ALICE), WssHost.ENVELOPE, "c2");
    assertTrue(host.process(WssHost.properties(TRUST), signed, "c2").contains("<id>42</id>"));
    // Changing the body after signing has to break the signature.
    host.assertRefused(WssHost.properties(TRUST), signed.replace("<id>42</id>", "<id>43</id>"));

    // carol's certificate is trusted through its issuer, so the constraints on its subject apply.
    String signedByCarol = host.apply(WssHost.properties(
        "outgoing.signatureConfig.keyStoreConfiguration.path=keys.jks",
        "outgoing.signatureConfig.keyStoreConfiguration.password=password",
        "outgoing.signatureConfig.keyStoreConfiguration.alias=carol",
        "outgoing.signatureConfig.keyStoreConfiguration.keyPassword=password",
        "outgoing.signatureConfig.keyIdentifier=BST_DIRECT_REFERENCE"), WssHost.ENVELOPE, "c2");
    // The subject pattern is applied as a regular expression to the certificate's subject, so
    // CN=carol.* matches carol's certificate.
    String carolOnly = "incoming.verifySignatureConfig.subjectPattern=CN=carol.*";
    assertTrue(host.process(WssHost.properties(join(TRUST, new String[] {carolOnly})), signedByCarol, "c2").contains("<id>42</id>"));
    // The same pattern naming another subject must refuse the same signed message.
    host.assertRefused(WssHost.properties(join(TRUST, new String[] {carolOnly.replace("carol", "bob")})), signedByCarol);
  }

  @Test
  public void usernameTokenPasswordIsChecked() throws Exception {
    // Sets the CredentialsConfig subtype with the one user and password that are accepted.
    Properties joe = WssHost.properties("incoming.usernameConfig.authenticateUserConfig=CredentialsConfig",
                                        "incoming.usernameConfig.authenticateUserConfig.username=joe",
                                        "incoming.usernameConfig.authenticateUserConfig.password=secret");
    assertTrue(host.process(joe, usernameToken("joe", "secret"), "c3").contains("<id>42</id>"));
    host.assertRefused(joe, usernameToken("joe", "guess"));
  }

  /**
   * Builds, as a client would, an envelope whose security header carries a plain-text username
   * token.
   */
  static String usernameToken(String user, String password) throws Exception {
    Document document = WssHost.document(WssHost.ENVELOPE);
    WSSecUsernameToken token = new WSSecUsernameToken(WssHost.header(document));
    token.setPasswordType(org.apache.wss4j.dom.WSConstants.PASSWORD_TEXT);
    token.setUserInfo(user, password);
    token.build();
    return WssHost.text(document);
  }

  /**
   * A fresh timestamp within the 300-second time to live passes. The same message with its Created
   * and Expires moved to a fixed past moment is refused.
   */
  @Test
  public void expiredTimestampIsRefused() throws Exception {
    Document document = WssHost.document(WssHost.ENVELOPE);
    WSSecTimestamp timestamp = new WSSecTimestamp(WssHost.header(document));
    timestamp.setTimeToLive(300);
    timestamp.build();
    String stamped = WssHost.text(document);
    Properties ttl = WssHost.properties("incoming.timestampConfig.timeToLive=300");
    assertTrue(host.process(ttl, stamped, "c4").contains("<id>42</id>"));
    host.assertRefused(ttl, stamped.replaceAll("<wsu:Created>[^<]*", "<wsu:Created>2020-01-01T00:00:00.000Z")
        .replaceAll("<wsu:Expires>[^<]*", "<wsu:Expires>2020-01-01T00:05:00.000Z"));
  }

  @Test
  public void responseIsEncryptedWithTheRequestSigningCertificate() throws Exception {
    // Processing the signed request leaves the signer's certificate stored under c5.
    String request = host.apply(WssHost.properties(SIGN_AS_ALICE), WssHost.ENVELOPE, "c5");
    host.process(WssHost.properties(TRUST), request, "c5");

    // No keystore is given, so the certificate stored under c5 is used for encryption and is
    // referenced by issuer and serial.
    String response = host.apply(WssHost.properties("outgoing.encryptionConfig.encryptionKeyIdentifier=ISSUER_SERIAL"),
                                 WssHost.ENVELOPE, "c5");
    assertTrue(response, response.contains("CN=alice,O=Example") && !response.contains("<id>42</id>"));
    // Encrypting the response consumes the stored entry.
    assertFalse(host.objectStoreManager.getDefaultPartition().contains("c5"));
    // Only the original signer's private key can decrypt the response.
    assertTrue(host.process(WssHost.properties(decryptAs("alice")), response, "c6").contains("<id>42</id>"));
  }

  @Test
  public void emptyConfigurationsRefuseToStart() throws Exception {
    // Neither configuration may initialise with no parameters set.
    assertThrows(InitialisationException.class,
                 () -> host.configuration(WssOutgoingConfig.class, new Properties()).initialise());
    assertThrows(InitialisationException.class,
                 () -> host.configuration(WssIncomingConfig.class, new Properties()).initialise());
  }
}
