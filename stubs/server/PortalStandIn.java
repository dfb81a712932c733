/*
 * Stand-in for the tracking portal's server, which can't be had here (not part of the app; for the tests and
 * the start runner). It answers every call the app makes from its own data file,
 * stubs/server/portal-dados.json, computing each answer from that data and the request, checks the portal code,
 * the user with the MD5 password hash and the session token (401), and keeps in memory what the app sends.
 * The app's URLs stay as written: a run reaches the stand-in as the JVM's https proxy. It answers CONNECT, ends
 * TLS itself for the *.example hosts with a certificate keytool makes at start, and tunnels any other host.
 * start() does this for the calling JVM; main() runs it alone and prints the settings another JVM needs.
 */
package server;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.*;

/**
 * Each accepted connection runs on a pooled daemon thread through servir. servir reads requests
 * with ler, serves a CONNECT to a .example host as TLS on the same socket, tunnels other hosts,
 * and answers the rest through tratar under the class lock. tratar routes by path alone: its first
 * switch needs no session, and every later case needs a token found in sessoes. The calls change
 * the loaded data in d in place, and sessoes, recebidos and fotos hold the rest; carregar rebuilds
 * or empties all four. Position times are kept as t in epoch milliseconds.
 */
public final class PortalStandIn {

    private static final String SENHA = "standin";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter BR = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Locale PT = new Locale("pt", "BR");
    private static int porta;
    private static Path pasta;
    private static Map<String, Object> d;
    private static final Map<String, Map<String, Object>> sessoes = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> recebidos = new HashMap<>();
    private static final Map<String, byte[]> fotos = new HashMap<>();

    /**
     * Starts the stand-in once per JVM and (re)loads its data file, dropping what earlier calls kept; points this
     * JVM's https at it (https.proxyHost/Port) and trusts its certificate (javax.net.ssl.trustStore, the default
     * SSLContext and HttpsURLConnection's default factory). Returns the port.
     */
    public static synchronized int start() throws Exception {
        carregar();
        // Only the first call makes the folder, certificate, server and default TLS settings;
        // later calls just reload the data and set the properties again.
        if (porta == 0) {
            pasta = Files.createTempDirectory("portal-standin");
            SSLContext[] tls = certificado();
            // Port 0, used when portal.porta is unset, takes a free port; the socket listens on
            // loopback only.
            ServerSocket ss = new ServerSocket(Integer.getInteger("portal.porta", 0), 50, InetAddress.getLoopbackAddress());
            porta = ss.getLocalPort();
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "portal-standin");
                t.setDaemon(true);
                return t;
            });
            pool.execute(() -> {
                while (true) try {
                    Socket s = ss.accept();
                    pool.execute(() -> conexao(s, tls[0]));
                } catch (IOException e) {
                    return;
                }
            });
            // The trustStore properties are read only when the default context is first built, so
            // the client context is also installed directly.
            SSLContext.setDefault(tls[1]);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls[1].getSocketFactory());
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(porta));
        System.setProperty("javax.net.ssl.trustStore", pasta.resolve("confianca.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", SENHA);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return porta;
    }

    /** What the app sent that no call reads back, by kind: chamados, comandos, eventos, localizacoes, alertas, auditorias, integracoes, emails, push. */
    public static synchronized List<Map<String, Object>> recebidos(String tipo) {
        return new ArrayList<>(recebidos.getOrDefault(tipo, List.of()));
    }

    /** Runs the stand-in alone: optional argument = port. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("portal.porta", args[0]);
        int p = start();
        System.out.println("Portal stand-in: https proxy on 127.0.0.1:" + p + "\nJVM: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + p
                + " -Djavax.net.ssl.trustStore=" + pasta.resolve("confianca.p12") + " -Djavax.net.ssl.trustStorePassword=" + SENHA
                + " -Djavax.net.ssl.trustStoreType=PKCS12\ncurl: curl -x http://127.0.0.1:" + p + " --cacert " + pasta.resolve("portal.pem")
                + " -X POST -H 'codemobile: 12301' https://tenant05-primary.example/rest/portaldados/codemobile");
        Thread.currentThread().join();
    }

    // ---- TLS, proxy and HTTP/1.1 ----

    /** [0] the server's context (a key made by keytool), [1] a client context trusting the JDK's CAs plus that key. */
    private static SSLContext[] certificado() throws Exception {
        Path p12 = pasta.resolve("portal.p12");
        StringBuilder san = new StringBuilder("SAN=dns:homolog-mobile.example,dns:tracking-service.example");
        // Both host names for tenants 01 to 13, so the certificate matches any of them.
        for (int i = 1; i <= 13; i++) san.append(String.format(",dns:tenant%02d-primary.example,dns:tenant%02d-backup.example", i, i));
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-keystore", p12.toString(), "-storetype", "PKCS12", "-storepass", SENHA, "-keypass", SENHA, "-alias", "portal",
                "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=Portal stand-in", "-validity", "3650", "-ext", san.toString())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore chave = KeyStore.getInstance("PKCS12", "SUN"), confianca = KeyStore.getInstance("PKCS12", "SUN"), cas = KeyStore.getInstance("JKS", "SUN");
        try (InputStream i = Files.newInputStream(p12)) {
            chave.load(i, SENHA.toCharArray());
        }
        confianca.load(null, null);
        try (InputStream i = Files.newInputStream(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
            cas.load(i, "changeit".toCharArray());
            for (String a : Collections.list(cas.aliases())) confianca.setCertificateEntry(a, cas.getCertificate(a));
        } catch (Exception e) {
            // no JDK CA store: trust the stand-in only
        }
        confianca.setCertificateEntry("portal-standin", chave.getCertificate("portal"));
        try (OutputStream o = Files.newOutputStream(pasta.resolve("confianca.p12"))) {
            confianca.store(o, SENHA.toCharArray());
        }
        Files.writeString(pasta.resolve("portal.pem"), "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder().encodeToString(chave.getCertificate("portal").getEncoded()) + "\n-----END CERTIFICATE-----\n");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chave, SENHA.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(confianca);
        // the first provider's TLS: the JDK's, or Conscrypt that Robolectric puts first (the JDK's then fails on its EC parameters)
        SSLContext servidor = SSLContext.getInstance("TLS"), cliente = SSLContext.getInstance("TLS");
        servidor.init(kmf.getKeyManagers(), null, null);
        cliente.init(null, tmf.getTrustManagers(), null);
        return new SSLContext[]{servidor, cliente};
    }

    private static void conexao(Socket s, SSLContext tls) {
        try (s) {
            servir(s, tls);
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void servir(Socket s, SSLContext tls) throws Exception {
        InputStream in = new BufferedInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        for (Pedido p; (p = ler(in)) != null; ) {
            if (p.metodo.equals("CONNECT") && tls != null) {
                String host = p.alvo.replaceFirst(":\\d+$", "");
                // tenant05-primary.example:8443 gives that host and port 8443; a target with no
                // port gets 443.
                int pt = p.alvo.matches(".*:\\d+") ? Integer.parseInt(p.alvo.replaceFirst(".*:", "")) : 443;
                if (!host.endsWith(".example")) {
                    tunel(in, out, host, pt);
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                // Server-mode TLS over the accepted socket, which closes with the wrapper; the
                // nested servir then reads plain requests with tls null, so a second CONNECT is
                // not unwrapped.
                SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(s, host, pt, true);
                t.setUseClientMode(false);
                servir(t, null);
                return;
            }
            Resposta r;
            // All connections share this lock, so handlers change d and the maps one request at a
            // time.
            synchronized (PortalStandIn.class) {
                try {
                    r = tratar(p);
                } catch (Exception e) {
                    e.printStackTrace();
                    r = codigo(500);
                }
            }
            StringBuilder h = new StringBuilder("HTTP/1.1 " + r.codigo + (r.codigo < 300 ? " OK" : " Erro") + "\r\nCache-Control: no-store\r\nContent-Type: "
                    + r.tipo + "\r\nContent-Length: " + r.corpo.length + "\r\n");
            if (r.codigo == 401) h.append("WWW-Authenticate: Token realm=\"portal\"\r\n");
            r.extra.forEach((k, v) -> h.append(k).append(": ").append(v).append("\r\n"));
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            b.write(r.corpo);
            out.write(b.toByteArray());
            out.flush();
            // Otherwise the loop waits for the next request on the same connection.
            if ("close".equalsIgnoreCase(p.h("Connection"))) return;
        }
    }

    private static void tunel(InputStream in, OutputStream out, String host, int pt) throws IOException {
        try (Socket r = new Socket(host, pt)) {
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread volta = new Thread(() -> {
                try {
                    r.getInputStream().transferTo(out);
                } catch (IOException e) {
                    // closed
                }
            });
            volta.setDaemon(true);
            volta.start();
            // Client-to-host bytes go on this thread and host-to-client bytes on volta; when the
            // client ends, closing r also ends volta.
            in.transferTo(r.getOutputStream());
        } catch (UnknownHostException | ConnectException e) {
            out.write("HTTP/1.1 502 Erro\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static final class Pedido {
        String metodo, alvo, caminho;
        final Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] corpo = new byte[0];

        String h(String k) {
            return h.get(k);
        }

        Map<String, Object> json() {
            try {
                return Objects.requireNonNull(mapa(JSON.readValue(corpo, Map.class)));
            } catch (Exception e) {
                return new HashMap<>();
            }
        }
    }

    private record Resposta(int codigo, byte[] corpo, String tipo, Map<String, String> extra) { }

    private static Pedido ler(InputStream in) throws IOException {
        String l = linha(in);
        while (l != null && l.isEmpty()) l = linha(in);
        if (l == null) return null;
        Pedido p = new Pedido();
        String[] x = l.split(" ");
        p.metodo = x[0];
        p.alvo = x[1];
        p.caminho = p.alvo.replaceFirst("^https?://[^/]+", "").replaceFirst("\\?.*", "");
        for (String k; !(k = linha(in)).isEmpty(); ) p.h.put(k.substring(0, k.indexOf(':')).trim(), k.substring(k.indexOf(':') + 1).trim());
        if (p.h("Content-Length") != null) p.corpo = in.readNBytes(Integer.parseInt(p.h("Content-Length")));
        else if ("chunked".equalsIgnoreCase(p.h("Transfer-Encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // Reads hex chunk sizes up to the 0 chunk, dropping extensions after ';' and the line
            // that follows each chunk's data.
            for (int n; (n = Integer.parseInt(linha(in).split(";")[0].trim(), 16)) > 0; linha(in)) b.write(in.readNBytes(n));
            while (!linha(in).isEmpty()) ;
            p.corpo = b.toByteArray();
        }
        return p;
    }

    /** One line; header bytes are read as UTF-8, or ISO-8859-1 when they are not UTF-8. */
    private static String linha(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        // null only at end of stream with nothing read; a last line without a newline is still
        // returned.
        if (c == -1 && b.size() == 0) return null;
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b.toByteArray())).toString();
        } catch (CharacterCodingException e) {
            return b.toString(StandardCharsets.ISO_8859_1);
        }
    }

    private static Resposta json(int codigo, Object o, Map<String, String> extra) throws IOException {
        return new Resposta(codigo, JSON.writeValueAsBytes(o), "application/json; charset=utf-8", extra);
    }

    private static Resposta json(Object o) throws IOException {
        return json(200, o, Map.of());
    }

    /** No body, but a text one on errors: Volley's HurlStack fails on an error status that carries no body. */
    private static Resposta codigo(int c) {
        return new Resposta(c, (c < 400 ? "" : "Erro " + c).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", Map.of());
    }

    // ---- the portal's calls ----

    private static Resposta tratar(Pedido p) throws Exception {
        // host is used only to build image links, so they name the host the client asked for.
        String c = p.caminho, host = String.valueOf(p.h("Host")).replaceFirst(":\\d+$", "");
        Map<String, Object> portal = mapa(d.get("portal"));
        if (c.startsWith("/img/")) return imagem(c.substring(5));
        switch (c) {
            case "/rest/portaldados/codemobile":
                return portal.get("codigoMobile").equals(p.h("codemobile")) ? json(portalDados()) : codigo(400);
            case "/rest/portaldados/url":
                String url = String.valueOf(p.h("url")).trim();
                return !url.isEmpty() && (portal.get("url").toString().contains(url) || url.equals(portal.get("codigoMobile"))) ? json(portalDados()) : codigo(400);
            case "/rest/seguranca/loginMP":
                return login(p);
            case "/rest/seguranca/redefinirSenhaRandomicamente":
                Map<String, Object> usu = usuario(p.h("login"));
                if (usu == null) return codigo(404);
                if (Boolean.TRUE.equals(usu.get("superUsuario"))) return codigo(406);
                if (!String.valueOf(usu.get("email")).equalsIgnoreCase(p.h("email"))) return codigo(418);
                String nova = String.valueOf(100000 + new SecureRandom().nextInt(900000));
                usu.put("senha", md5(nova));
                guardar("emails", mapaDe("para", usu.get("email"), "usuario", usu.get("usuario"), "senha", nova));
                return codigo(200);
            case "/push/register":
                if (p.h("mobileid") == null) return codigo(400);
                recebidos.computeIfAbsent("push", k -> new ArrayList<>()).removeIf(r -> p.h("mobileid").equals(r.get("mobileid")));
                guardar("push", mapaDe("mobileid", p.h("mobileid"), "token", p.h("token"), "os", p.h("os")));
                return codigo(200);
            case "/push/unregister":
                recebidos.computeIfAbsent("push", k -> new ArrayList<>()).removeIf(r -> String.valueOf(p.h("mobileid")).equals(r.get("mobileid")));
                return codigo(200);
            case "/push/load":
                // Answers from d's push list, which bind and unbind change, not from the
                // registrations kept in recebidos.
                return json(lista(d.get("push")).stream().filter(r -> String.valueOf(p.h("mobileid")).equals(r.get("mobileid"))).toList());
            case "/push/bind":
                Map<String, Object> reg = p.json();
                if (reg.get("mobileid") == null || reg.get("tipo") == null) return codigo(400);
                lista(d.get("push")).removeIf(r -> r.get("mobileid").equals(reg.get("mobileid")) && Objects.equals(r.get("valor"), reg.get("valor")));
                lista(d.get("push")).add(mapaDe("mobileid", reg.get("mobileid"), "tipo", reg.get("tipo"), "valor", reg.get("valor")));
                return codigo(200);
            case "/push/unbind":
                lista(d.get("push")).removeIf(r -> r.get("mobileid").equals(p.h("mobileid")) && Objects.equals(r.get("valor"), p.h("valor")));
                return codigo(200);
            case "/integrationCompany/findAll":
                return json(Map.of("data", d.get("integracoes")));
            case "/linkIntegrationVehicle/save":
                guardar("integracoes", p.json());
                return codigo(201);
        }
        Map<String, Object> u = sessoes.get(p.h("token"));
        if (u == null) return codigo(401);
        // Dashboard calls use plate, dateStart and dateEnd; a missing or unparsable date leaves
        // that end of the range open.
        Map<String, Object> v = veiculo(u, p.h(c.startsWith("/rest/dashboard") ? "plate" : "placa")), b;
        Map<String, Object> dv = v == null ? null : dispositivo(v, p.h("dispositivo"));
        long ini = data(p.h(c.startsWith("/rest/dashboard") ? "dateStart" : "dataInicial"), 0);
        long fim = data(p.h(c.startsWith("/rest/dashboard") ? "dateEnd" : "dataFinal"), Long.MAX_VALUE);
        switch (c) {
            case "/rest/seguranca/redefinirSenha":
                if (Boolean.TRUE.equals(u.get("superUsuario"))) return codigo(406);
                if (p.h("novaSenha") == null || p.h("novaSenha").isBlank()) return codigo(400);
                // Stored upper-cased; login compares ignoring case.
                u.put("senha", p.h("novaSenha").toUpperCase());
                return codigo(200);
            case "/veiculos/all":
                List<Map<String, Object>> todos = veiculos(u).stream().map(PortalStandIn::veiculoJson).toList();
                return todos.isEmpty() ? codigo(204) : json(todos);
            case "/veiculos/get":
                return v == null ? codigo(204) : json(veiculoJson(v));
            case "/veiculos/frota/get":
                List<Map<String, Object>> frota = veiculos(u).stream().filter(x -> x.get("frota").toString().equalsIgnoreCase(String.valueOf(p.h("frota")).trim()))
                        .map(PortalStandIn::veiculoJson).toList();
                return json(200, frota, Map.of("total", String.valueOf(frota.size())));
            case "/veiculos/vehicles":
                List<String> placas = ((List<?>) p.json().getOrDefault("placas", List.of())).stream().map(x -> x.toString().toUpperCase()).toList();
                return json(veiculos(u).stream().filter(x -> placas.contains(x.get("placa").toString().toUpperCase())).map(PortalStandIn::veiculoJson).toList());
            case "/posicao/getDevicePosition":
                if (dv == null) return codigo(204);
                String validade = p.h("validade");
                boolean alertas = "true".equalsIgnoreCase(p.h("alertas"));
                // validade 1 keeps valid positions and 0 keeps invalid ones; alertas=true drops
                // those with evento_id 1.
                List<Map<String, Object>> rota = periodo(dv, ini, fim).stream().filter(x -> (validade == null || validade.equals(valida(x) ? "1" : "0"))
                        && (!alertas || inteiro(x.get("evento_id")) != 1)).toList();
                return rota.isEmpty() ? codigo(204) : json(dispositivoJson(dv, rota, rota.size()));
            case "/posicao/getDevices":
                if (v == null) return codigo(204);
                return json(lista(v.get("dispositivos")).stream().filter(x -> !posicoes(x).isEmpty()).map(x -> dispositivoJson(x, ultimoDia(x), 1)).toList());
            case "/posicaoBI/speedSummaryDay": case "/posicaoBI/rpmSummaryDay": case "/posicaoBI/temperatureSummaryDay": case "/posicaoBI/fuelLevelSummaryDay":
                if (dv == null) return codigo(204);
                String campo = c.contains("speed") ? "velocidade" : c.contains("rpm") ? "rpm" : c.contains("temp") ? "temperatura" : "nivelCombustivel";
                // componente is hours since ini in hundredths: a position 90 minutes after ini
                // gives 1.5.
                return json(periodo(dv, ini, fim).stream().map(x -> mapaDe("componente", arred((t(x) - ini) / 3600000.0), "dado", num(x.get(campo)))).toList());
            case "/obd/get":
                dv = v == null ? null : lista(v.get("dispositivos")).stream().filter(x -> x.get("numero").equals(p.h("dispositivo"))).findFirst().orElse(null);
                Map<String, Object> obd = dv == null || dv.get("obd") == null ? Map.of() : mapa(dv.get("obd"));
                return json(Map.of("obd", obd.entrySet().stream().map(e -> "<b>" + e.getKey() + ":</b> " + e.getValue()).collect(Collectors.joining("<br>"))));
            case "/localizacao/registerPositionEvent":
                b = p.json();
                guardar("eventos", b);
                dv = dispositivoPorNumero(p.h("numeroStr"));
                if (dv == null) return codigo(400);
                nova(dv, mapaDe("t", b.get("datagps"), "latitude", b.get("latitude"), "longitude", b.get("longitude"), "velocidade", b.get("velocidade"),
                        "proa", b.get("proa"), "statusIgnicao", b.get("ignicao"), "statusBloqueio", b.get("bloqueador"), "evento_id", b.get("evento_id"),
                        "bateria", b.get("bateria") == null ? null : b.get("bateria") + "%"));
                return codigo(200);
            case "/comandos/add":
                b = p.json();
                String numero = campo(p, b, "numeroStr", "numerostr", "dispositivo", "numero"), comando = campo(p, b, "comando", "eventoid", "evento");
                dv = dispositivoPorNumero(numero);
                if (dv == null || !List.of("12", "13").contains(comando)) return codigo(400);
                // one command at a time: a device with one still pending (e.g. offline) takes no other
                if (dv.get("comandoPendente") != null) return codigo(409);
                // Command 12 sets statusBloqueio 1 and 13 sets 0, in a new position that carries
                // the command as evento_id.
                nova(dv, mapaDe("statusBloqueio", comando.equals("12") ? 1 : 0, "evento_id", Integer.parseInt(comando)));
                guardar("comandos", mapaDe("numeroStr", numero, "comando", comando, "fabricante", campo(p, b, "fabricante", "fabricanteCodigo"), "usuario", u.get("usuario")));
                return codigo(200);
            case "/ancora/alertarCentral":
                if (v == null) return codigo(204);
                guardar("alertas", mapaDe("placa", v.get("placa"), "usuario", u.get("usuario")));
                return json(veiculoJson(v));
            case "/ancora/auditoria":
                guardar("auditorias", p.json());
                return codigo(200);
            case "/alarmes/get":
                return json(d.get("alarmes"));
            case "/alarmes/getContaAlarme":
                Map<String, Object> conta = lista(d.get("alarmes")).stream().filter(a -> a.get("id").toString().equals(p.h("id"))).findFirst().orElse(null);
                return conta == null ? codigo(204) : json(conta);
            case "/alarmes/armar": case "/alarmes/desarmar":
                Map<String, Object> alarme = lista(d.get("alarmes")).stream().filter(a -> a.get("numero").equals(p.h("numero"))).findFirst().orElse(null);
                Map<String, Object> particao = alarme == null ? null : lista(alarme.get("particoesList")).stream().filter(x -> x.get("id").toString().equals(p.h("particaoID"))).findFirst().orElse(null);
                if (particao == null) return codigo(204);
                // a panel does not arm a partition with a zone open
                if (c.equals("/alarmes/armar") && Boolean.TRUE.equals(particao.get("violado"))) return codigo(412);
                particao.put("armado", c.equals("/alarmes/armar"));
                particao.put("alarmArmDisarm", c.equals("/alarmes/armar"));
                alarme.put("lastInfo", ISO.format(LocalDateTime.now()));
                return codigo(200);
            case "/cameras/get":
                List<Object> visiveis = veiculos(u).stream().map(x -> x.get("placa")).collect(Collectors.toList());
                return json(lista(d.get("cameras")).stream().filter(x -> visiveis.contains(x.get("placa"))).map(x -> mapaDe("id", x.get("id"), "numeroStr", x.get("numeroStr"),
                        "placa", x.get("placa"), "link", "https://" + host + "/img/camera-" + x.get("id") + ".png", "online", x.get("online"))).toList());
            case "/rest/dashboard/ultimaPosicao":
                return json(painel(u));
            case "/rest/dashboard/vehicle":
                List<Map<String, Object>> ps = v == null ? List.of() : periodo(dispositivo(v, null), ini, fim);
                return ps.isEmpty() ? codigo(404) : json(painelVeiculo(ps));
            case "/rotas/getRotas":
                List<Map<String, Object>> rotas = lista(d.get("rotas")).stream().filter(r -> v != null && r.get("placa").equals(v.get("placa"))).map(r -> mapaDe(
                        "rotaMobile", mapaDe("codigo", r.get("codigo"), "nome", r.get("nome")),
                        "listaEntregaMobile", lista(r.get("entregas")).stream().map(e -> entregaJson(r, e, host)).toList())).toList();
                return rotas.isEmpty() ? codigo(204) : json(rotas);
            case "/rotas/update":
                Map<String, Object> entrega = entrega(p.h("id"));
                List<?> situacoes = (List<?>) d.get("situacoesEntrega");
                // status is a 1-based index into situacoesEntrega; a missing or non-numeric one
                // gives 0 and so 400.
                int s = p.h("status") == null || !p.h("status").matches("\\d+") ? 0 : Integer.parseInt(p.h("status"));
                if (entrega == null || s < 1 || s > situacoes.size()) return codigo(400);
                entrega.put("status", situacoes.get(s - 1));
                return codigo(200);
            case "/rotas/uploadPhoto":
                b = p.json();
                Map<String, Object> e = entrega(String.valueOf(b.get("codigo")));
                if (e == null || b.get("link") == null) return codigo(400);
                List<Object> nomes = objetos(e.computeIfAbsent("fotos", k -> new ArrayList<>()));
                // The third photo of delivery 7 is named entrega-7-3.png and served later under
                // /img/.
                String nome = "entrega-" + e.get("codigo") + "-" + (nomes.size() + 1) + ".png";
                fotos.put(nome, Base64.getMimeDecoder().decode(b.get("link").toString()));
                nomes.add(nome);
                return codigo(200);
            case "/chamados":
                guardar("chamados", mapaDe("usuario", u.get("usuario"), "evento", p.h("evento"), "mensagem", p.h("mensagem"), "latitude", p.h("latitude"),
                        "longitude", p.h("longitude"), "deviceNumber", p.h("deviceNumber"), "velocidade", p.h("velocidade"), "bateria", p.h("bateria")));
                return codigo(200);
            case "/rest/rastreio/status":
                Map<String, Object> tel = telefone(p.json().get("imei"));
                return tel == null ? codigo(204) : json(tel);
            case "/rest/rastreio/ativacao":
                return ativar(u, p.json());
            case "/localizacao/novaLocalizacao":
                return localizacoes(List.of(p.json()));
            case "/localizacao/novasLocalizacoes":
                return localizacoes(lista(p.json().getOrDefault("posicoes", List.of())));
        }
        return codigo(404);
    }

    private static Resposta login(Pedido p) throws IOException {
        Map<String, Object> b = p.json(), u = usuario(p.h("usuario")), pd = mapa(b.get("portalDados")), rs = mapa(b.get("rastreioSmartphone"));
        if (u == null || !String.valueOf(u.get("senha")).equalsIgnoreCase(p.h("senha"))
                || pd != null && pd.get("id") != null && !pd.get("id").toString().equals(mapa(d.get("portal")).get("id").toString())) return codigo(401);
        String token = UUID.randomUUID().toString();
        sessoes.put(token, u);
        Map<String, Object> tel = rs == null ? null : telefone(rs.get("imei"));
        // Sessions last until carregar clears them; expirationDate is never checked.
        return json(mapaDe("token", token, "expirationDate", Instant.now().plus(Duration.ofDays(30)).toEpochMilli(), "portalDados", portalDados(),
                "usuarioDados", mapaDe("id", u.get("id"), "usuario", u.get("usuario"), "senha", u.get("senha")), "rastreioSmartphone", tel != null ? tel : rs));
    }

    private static Map<String, Object> portalDados() {
        Map<String, Object> o = new LinkedHashMap<>(mapa(d.get("portal")));
        o.put("portalParametrosList", mapa(o.remove("parametros")).entrySet().stream().map(e -> mapaDe("chave", e.getKey(), "valor", e.getValue())).toList());
        return o;
    }

    /** Registers the phone as a tracker of a new plate; a plate that exists gives 400. */
    private static Resposta ativar(Map<String, Object> u, Map<String, Object> b) {
        String placa = String.valueOf(b.get("placa")).trim().toUpperCase(), imei = String.valueOf(b.get("imei"));
        if (b.get("placa") == null || placa.isEmpty() || b.get("imei") == null) return codigo(400);
        if (lista(d.get("veiculos")).stream().anyMatch(x -> x.get("placa").toString().equalsIgnoreCase(placa))) return codigo(400);
        Map<String, Object> tel = new LinkedHashMap<>(b);
        tel.put("placa", placa);
        tel.put("permissaoRastreio", true);
        tel.putIfAbsent("key", "UNIQUE");
        lista(d.get("telefones")).removeIf(x -> imei.equals(x.get("imei")));
        lista(d.get("telefones")).add(tel);
        // The next id is the highest plus 1; an imei that is not 1 to 18 digits gets numero 900000
        // plus that id.
        int id = lista(d.get("veiculos")).stream().mapToInt(x -> inteiro(x.get("id"))).max().orElse(0) + 1;
        lista(d.get("veiculos")).add(mapaDe("placa", placa, "id", id, "chassi", "", "marca", "", "modelo", "Smartphone " + b.getOrDefault("plataforma", ""),
                "cor", "", "responsavel", u.get("usuario"), "smartfone", true, "frota", "", "tipo", "", "popLayoutClient", null, "listaContato", "",
                "tipoVeiculo", "outro", "dispositivos", new ArrayList<>(List.of(mapaDe("numero", imei.matches("\\d{1,18}") ? imei : String.valueOf(900000 + id),
                        "numeroStr", imei, "fabricanteCodigo", "0", "posicoes", new ArrayList<>())))));
        if (u.get("placas") != null) objetos(u.get("placas")).add(placa);
        return codigo(201);
    }

    private static Resposta localizacoes(List<Map<String, Object>> ls) {
        boolean todas = !ls.isEmpty();
        for (Map<String, Object> x : ls) {
            guardar("localizacoes", x);
            Map<String, Object> dv = dispositivoPorNumero(String.valueOf(x.get("imei")));
            Object quando = x.get("datagps") != null ? x.get("datagps") : x.get("dtGPS");
            if (dv == null) todas = false;
            else nova(dv, mapaDe("t", quando instanceof Number ? quando : quando == null ? null : data(quando.toString(), Instant.now().toEpochMilli()),
                    "latitude", x.get("latitude"), "longitude", x.get("longitude"), "velocidade", x.get("velocidade"), "proa", x.get("proa"),
                    "statusIgnicao", num(x.get("velocidade")) > 0 ? 1 : 0, "evento_id", 1, "bateria", x.get("bateria") == null ? null : x.get("bateria") + "%"));
        }
        // 201 only when the list is non-empty and every imei matched a device; unmatched entries
        // are still stored.
        return codigo(todas ? 201 : 400);
    }

    // ---- vehicles, devices and positions ----

    private static List<Map<String, Object>> veiculos(Map<String, Object> u) {
        // Only vehicles with at least one device holding positions, so dispositivo(v, null) finds
        // one for ultima.
        return lista(d.get("veiculos")).stream().filter(v -> (u.get("placas") == null || ((List<?>) u.get("placas")).contains(v.get("placa")))
                && lista(v.get("dispositivos")).stream().anyMatch(x -> !posicoes(x).isEmpty())).toList();
    }

    private static Map<String, Object> veiculo(Map<String, Object> u, String placa) {
        return veiculos(u).stream().filter(v -> v.get("placa").toString().equalsIgnoreCase(String.valueOf(placa).trim())).findFirst().orElse(null);
    }

    /** The device with that numeroStr (or numero); else the one that reported last. */
    private static Map<String, Object> dispositivo(Map<String, Object> v, String numero) {
        List<Map<String, Object>> ds = lista(v.get("dispositivos"));
        return ds.stream().filter(x -> x.get("numeroStr").equals(numero) || x.get("numero").equals(numero)).findFirst().orElse(
                ds.stream().filter(x -> !posicoes(x).isEmpty()).max(Comparator.comparingLong(x -> t(ultima(x)))).orElse(ds.get(0)));
    }

    private static Map<String, Object> dispositivoPorNumero(String numero) {
        return lista(d.get("veiculos")).stream().flatMap(v -> lista(v.get("dispositivos")).stream())
                .filter(x -> x.get("numeroStr").equals(numero) || x.get("numero").equals(numero)).findFirst().orElse(null);
    }

    private static List<Map<String, Object>> posicoes(Map<String, Object> dv) {
        return lista(dv.get("posicoes"));
    }

    private static Map<String, Object> ultima(Map<String, Object> dv) {
        List<Map<String, Object>> ps = posicoes(dv);
        return ps.get(ps.size() - 1);
    }

    private static List<Map<String, Object>> periodo(Map<String, Object> dv, long ini, long fim) {
        // the app's dates have whole seconds: the last one takes in its whole second
        return posicoes(dv).stream().filter(x -> t(x) >= ini && t(x) / 1000 <= fim / 1000).toList();
    }

    /** The 24 hours up to the device's last position: the trip the vehicle list shows totals of. */
    private static List<Map<String, Object>> ultimoDia(Map<String, Object> dv) {
        long fim = t(ultima(dv));
        return periodo(dv, fim - 86400000L, fim);
    }

    /** A new position: the device's last one with these fields changed (nulls keep the old value). */
    private static void nova(Map<String, Object> dv, Map<String, Object> campos) {
        List<Map<String, Object>> ps = posicoes(dv);
        Map<String, Object> o = ps.isEmpty() ? mapaDe("latitude", 0.0, "longitude", 0.0, "velocidade", 0, "proa", 0, "statusIgnicao", 0, "statusBloqueio", 0,
                "evento_id", 1, "flag", "0") : new HashMap<>(ultima(dv));
        o.remove("valida");
        o.remove("atraso");
        // t defaults to now and is then made a long, so a time given as Integer or Double sorts
        // like the rest.
        o.put("t", Instant.now().toEpochMilli());
        campos.forEach((k, x) -> {
            if (x != null) o.put(k, x);
        });
        o.put("t", ((Number) o.get("t")).longValue());
        ps.add(o);
        ps.sort(Comparator.comparingLong(PortalStandIn::t));
    }

    private static Map<String, Object> veiculoJson(Map<String, Object> v) {
        Map<String, Object> o = new LinkedHashMap<>(v), dv = dispositivo(v, null);
        o.remove("dispositivos");
        o.remove("tipoVeiculo");
        o.put("posicaoMobile", posicao(ultima(dv)));
        o.put("dispositivoMobile", dispositivoJson(dv, ultimoDia(dv), 0));
        o.put("listaPosicoes", List.of());
        return o;
    }

    /** The device with trip totals over ps and its newest n positions, newest first, both key spellings. */
    private static Map<String, Object> dispositivoJson(Map<String, Object> dv, List<Map<String, Object>> ps, int n) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (String k : List.of("numero", "numeroStr", "fabricanteCodigo")) {
            o.put(k, dv.get(k));
            o.put(Character.toUpperCase(k.charAt(0)) + k.substring(1), dv.get(k));
        }
        double km = 0, max = 0, soma = 0;
        long ligado = 0, ligadoParado = 0, parado = 0;
        int andando = 0;
        for (int i = 0; i < ps.size(); i++) {
            Map<String, Object> a = ps.get(i);
            double vel = num(a.get("velocidade"));
            max = Math.max(max, vel);
            if (vel > 0) {
                soma += vel;
                andando++;
            }
            // Speeds count at every position; time and distance count each interval between
            // neighbours, charged to the earlier position's state.
            if (i + 1 == ps.size()) break;
            long dt = t(ps.get(i + 1)) - t(a);
            km += km(a, ps.get(i + 1));
            if (inteiro(a.get("statusIgnicao")) == 1) ligado += dt;
            if (inteiro(a.get("statusIgnicao")) == 1 && vel == 0) ligadoParado += dt;
            if (vel == 0) parado += dt;
        }
        o.put("viagemDistanciaTotal", String.format(PT, "%.1f km", km));
        o.put("tempoTotalLigado", hm(ligado));
        o.put("tempoTotalLigadoParado", hm(ligadoParado));
        o.put("tempoTotalParado", hm(parado));
        o.put("viagemVelMaxima", max);
        o.put("viagemVelocidadeMedia", andando == 0 ? 0.0 : arred(soma / andando));
        List<Map<String, Object>> lista = new ArrayList<>();
        // n 0 gives an empty list, and n 1 just the newest position.
        for (int i = ps.size() - 1; i >= Math.max(0, ps.size() - n); i--) lista.add(posicao(ps.get(i)));
        o.put("listPosicaoMobile", lista);
        return o;
    }

    private static Map<String, Object> posicao(Map<String, Object> x) {
        Map<String, Object> o = new LinkedHashMap<>(x);
        long t = t(o);
        o.remove("t");
        o.remove("valida");
        o.put("dataGPS", BR.format(hora(t)));
        o.put("dataEvento", BR.format(hora(t)));
        // GPS time plus atraso seconds, or 5 seconds when there is none.
        o.put("dataGtw", BR.format(hora(t + 1000L * inteiro(o.getOrDefault("atraso", 5)))));
        o.remove("atraso");
        o.putIfAbsent("descricaoEvento", mapa(d.get("eventos")).get(String.valueOf(o.get("evento_id"))));
        // odometro 123456 gives 123.456 km.
        if (o.get("odometro") != null) o.put("odometroStr", String.format(PT, "%,d km", inteiro(o.get("odometro"))));
        return o;
    }

    private static boolean valida(Map<String, Object> x) {
        return !Boolean.FALSE.equals(x.get("valida"));
    }

    private static Map<String, Object> entrega(String codigo) {
        return lista(d.get("rotas")).stream().flatMap(r -> lista(r.get("entregas")).stream()).filter(e -> e.get("codigo").toString().equals(codigo)).findFirst().orElse(null);
    }

    private static Map<String, Object> entregaJson(Map<String, Object> r, Map<String, Object> e, String host) {
        List<Object> nomes = e.get("fotos") == null ? List.of() : objetos(e.get("fotos"));
        return mapaDe("codigo", e.get("codigo"), "ordem", e.get("ordem"), "status", e.get("status"), "rota", r.get("codigo"), "placa", r.get("placa"),
                "cep", e.get("cep"), "endereco", e.get("endereco"), "numero", e.get("numero"), "cliente", e.get("cliente"),
                "imagemVisu", nomes.isEmpty() ? null : nomes.stream().map(f -> "https://" + host + "/img/" + f).collect(Collectors.joining("&")));
    }

    private static Map<String, Object> telefone(Object imei) {
        return lista(d.get("telefones")).stream().filter(x -> x.get("imei") != null && x.get("imei").equals(imei)).findFirst().orElse(null);
    }

    // ---- dashboards ----

    private static Map<String, Object> painel(Map<String, Object> u) {
        String[] faixas = {"online_0", "online_1", "online_3", "online_6", "online_12", "online_24", "online_48", "online_7d", "online_30d", "online_more30d"};
        long[] horas = {1, 3, 6, 12, 24, 48, 168, 720, 1440};
        Map<String, Object> o = mapaDe("id", 1, "status", "OK", "title", mapa(d.get("portal")).get("nome"));
        for (String k : faixas) o.put(k, 0);
        for (String k : List.of("bloqueados", "desbloqueados", "ig_ligada", "ig_desligada", "tipo_veiculo_caminhao", "tipo_veiculo_carros", "tipo_veiculo_motos", "tipo_veiculo_outros"))
            o.put(k, 0);
        for (Map<String, Object> v : veiculos(u)) {
            Map<String, Object> x = ultima(dispositivo(v, null));
            double h = (Instant.now().toEpochMilli() - t(x)) / 3600000.0;
            int i = 0;
            while (i < horas.length && h >= horas[i]) i++;
            String tipo = String.valueOf(v.get("tipoVeiculo"));
            for (String k : List.of(faixas[i], inteiro(x.get("statusBloqueio")) == 1 ? "bloqueados" : "desbloqueados",
                    inteiro(x.get("statusIgnicao")) == 1 ? "ig_ligada" : "ig_desligada", "tipo_veiculo_" + (tipo.equals("caminhao") ? "caminhao"
                            : tipo.equals("carro") ? "carros" : tipo.equals("moto") ? "motos" : "outros")))
                o.put(k, (Integer) o.get(k) + 1);
        }
        return o;
    }

    /** Summaries of the positions of the period, as the JavaScript literals the dashboard2 page's charts take. */
    private static Map<String, Object> painelVeiculo(List<Map<String, Object>> ps) throws IOException {
        Map<String, Map<String, Double>> g = new HashMap<>();
        TreeMap<LocalDate, double[]> dias = new TreeMap<>();
        double km = 0, max = 0, soma = 0, ocioso = 0, ligado = 0, desligado = 0, limite = num(d.get("limiteVelocidade"));
        int andando = 0;
        for (int i = 0; i < ps.size(); i++) {
            Map<String, Object> x = ps.get(i);
            double vel = num(x.get("velocidade"));
            int ign = inteiro(x.get("statusIgnicao"));
            double[] dia = dias.computeIfAbsent(hora(t(x)).toLocalDate(), k -> new double[9]);
            // dia: 0 km, 1 max speed, 2 minutes on, 3 blocked, 4 trips, 5 online, 6 minutes moving, 7 special events, 8 speeding
            max = Math.max(max, vel);
            dia[1] = Math.max(dia[1], vel);
            if (vel > 0) {
                soma += vel;
                andando++;
            }
            dia[3] += inteiro(x.get("statusBloqueio"));
            // Online when atraso is at most 300; a missing atraso counts as 5.
            boolean online = inteiro(x.getOrDefault("atraso", 5)) <= 300;
            somar(g, "onoff", online ? "Online" : "Offline", 1);
            if (online) dia[5]++;
            somar(g, "eventos", String.valueOf(posicao(x).get("descricaoEvento")), 1);
            if (inteiro(x.get("evento_id")) != 1) dia[7]++;
            if (vel > limite) dia[8]++;
            // Off to on counts a trip, and on to off a parking.
            if (i > 0 && inteiro(ps.get(i - 1).get("statusIgnicao")) != ign) {
                somar(g, "viagens", ign == 1 ? "Viagens" : "Estacionamentos", 1);
                if (ign == 1) dia[4]++;
            }
            if (i + 1 == ps.size()) break;
            double min = (t(ps.get(i + 1)) - t(x)) / 60000.0, trecho = km(x, ps.get(i + 1));
            km += trecho;
            dia[0] += trecho;
            String local = String.valueOf(x.get("localizacao"));
            if (ign == 1) {
                ligado += min;
                dia[2] += min;
                if (vel == 0) {
                    ocioso += min;
                    somar(g, "ocioso", local, min);
                }
            } else {
                desligado += min;
                somar(g, "desligado", local, min);
            }
            somar(g, "ignicao", ign == 1 ? "Ligado" : "Desligado", min);
            if (vel > 0) {
                somar(g, "vias", vel < 40 ? "Rua" : vel < 80 ? "Avenida" : "Estrada", min);
                dia[6] += min;
            }
            somar(g, "motoristas", String.valueOf(x.get("motorista")), min);
            for (Map<String, Object> c : lista(d.get("cercas")))
                if (km(x, c) * 1000 <= num(c.get("raio"))) somar(g, "cercas", c.get("nome").toString(), min);
        }
        String eixo = JSON.writeValueAsString(dias.keySet().stream().map(k -> k.format(DateTimeFormatter.ofPattern("dd/MM"))).toList());
        String[] series = {"Km", "Km/h", "Ligado (min)", "Bloqueado", "Viagens", "Online", "Em movimento (min)", "Eventos especiais", "Excessos de velocidade"};
        String[] campos = {"kmPorDia", "velPorDia", "temposIgnicaoPorDia", "bloqueadoPorDia", "viagensEstacionamentoPorDia", "onlineOfflinePorDia",
                "temposViasPorDia", "qtdadeEventosEspeciaisPorDia", "qtdadeInfracoesPorDia"};
        Map<String, Object> o = mapaDe("id", 1, "tempoTotalLigado", pizza(g, "ignicao"), "qtdadeViagensEstacionamento", pizza(g, "viagens"),
                "qtdadeOnlineOffline", pizza(g, "onoff"), "tempoTiposVias", pizza(g, "vias"), "qtdadeTop20Eventos", pizza(g, "eventos"),
                "tempoTop20EnderecosComMotorOcioso", pizza(g, "ocioso"), "tempoTop20EnderecosComIgnicaoOff", pizza(g, "desligado"),
                "tempoTop20CercasDentro", pizza(g, "cercas"), "minutosMotoristasVinculados", pizza(g, "motoristas"));
        for (int i = 0; i < campos.length; i++) {
            int k = i;
            o.put(campos[i], JSON.writeValueAsString(List.of(mapaDe("name", series[i], "data", dias.values().stream().map(a -> arred(a[k])).toList())))
                    + (i == 0 ? ";eixoX:" + eixo : ""));
        }
        o.putAll(mapaDe("tempoLigadoResumo", Math.round(ligado), "tempoMotorOciosoResumo", arred(ocioso), "tempoDesligaResumo", Math.round(desligado),
                "distanciaPercorridaResumo", arred(km * 1000), "velocidadeMaximaResumo", max, "velocidadeMediaResumo", andando == 0 ? 0.0 : arred(soma / andando)));
        return o;
    }

    private static void somar(Map<String, Map<String, Double>> g, String grupo, String chave, double valor) {
        g.computeIfAbsent(grupo, k -> new LinkedHashMap<>()).merge(chave, valor, Double::sum);
    }

    /** Pie data, largest first, top 20: [{"name":..,"y":..}]. */
    private static String pizza(Map<String, Map<String, Double>> g, String grupo) throws IOException {
        // Equal totals keep their first-seen order, as the sort is stable.
        return JSON.writeValueAsString(g.getOrDefault(grupo, Map.of()).entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed()).limit(20)
                .map(e -> mapaDe("name", e.getKey(), "y", arred(e.getValue()))).toList());
    }

    // ---- images: the branding and camera pictures it makes, and the delivery photos it was sent ----

    private static Resposta imagem(String nome) throws IOException {
        Object cor = mapa(d.get("imagens")).get(nome);
        // Uploaded photos come first; a colour value has its first character skipped and the rest
        // read as hex RGB.
        byte[] b = fotos.containsKey(nome) ? fotos.get(nome) : cor == null ? null : png(Integer.parseInt(cor.toString().substring(1), 16));
        return b == null ? codigo(404) : new Resposta(200, b, "image/png", Map.of());
    }

    /** A 48x48 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream linhas = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            linhas.write(0);
            for (int x = 0; x < 48; x++) linhas.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        try (DeflaterOutputStream o = new DeflaterOutputStream(z)) {
            linhas.writeTo(o);
        }
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // 48 by 48, bit depth 8, colour type 2 (RGB); the three zero bytes left are compression,
        // filter and interlace 0.
        pedaco(png, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).array());
        pedaco(png, "IDAT", z.toByteArray());
        pedaco(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pedaco(ByteArrayOutputStream png, String tipo, byte[] dados) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(tipo.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(dados);
        png.write(ByteBuffer.allocate(4).putInt(dados.length).array());
        png.write(tipo.getBytes(StandardCharsets.ISO_8859_1));
        png.write(dados);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- data file and small helpers ----

    private static void carregar() throws IOException {
        Path f = Path.of(System.getProperty("portal.dados", "stubs/server/portal-dados.json"));
        if (!Files.exists(f)) try {
            f = Path.of(PortalStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("../../stubs/server/portal-dados.json").normalize();
        } catch (Exception e) {
            // keep the first path, and fail reading it
        }
        d = mapa(JSON.readValue(f.toFile(), Map.class));
        long agora = Instant.now().toEpochMilli();
        for (Map<String, Object> v : lista(d.get("veiculos")))
            for (Map<String, Object> dv : lista(v.get("dispositivos"))) {
                List<Map<String, Object>> ps = new ArrayList<>();
                for (Map<String, Object> x : lista(dv.get("posicoes"))) {
                    // A file position lists only what changed from the previous one; valida and
                    // atraso are not carried over.
                    Map<String, Object> o = ps.isEmpty() ? new HashMap<>() : new HashMap<>(ps.get(ps.size() - 1));
                    o.remove("valida");
                    o.remove("atraso");
                    o.putAll(x);
                    // minutos 90 gives 90 minutes before load; no minutos gives now.
                    o.put("t", agora - 60000L * inteiro(o.remove("minutos")));
                    ps.add(o);
                }
                dv.put("posicoes", ps);
            }
        for (Map<String, Object> a : lista(d.get("alarmes"))) a.put("lastInfo", ISO.format(hora(agora - 60000L * inteiro(a.remove("minutos")))));
        sessoes.clear();
        recebidos.clear();
        fotos.clear();
    }

    private static void guardar(String tipo, Map<String, Object> o) {
        recebidos.computeIfAbsent(tipo, k -> new ArrayList<>()).add(o);
    }

    private static Map<String, Object> usuario(String nome) {
        return lista(d.get("usuarios")).stream().filter(u -> u.get("usuario").equals(nome)).findFirst().orElse(null);
    }

    /** The first of these names found in the headers, then in the JSON body. */
    private static String campo(Pedido p, Map<String, Object> b, String... nomes) {
        for (String n : nomes) if (p.h(n) != null) return p.h(n);
        for (String n : nomes) if (b.get(n) != null) return b.get(n).toString();
        return null;
    }

    private static String md5(String s) throws Exception {
        return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    private static long data(String s, long padrao) {
        try {
            return LocalDateTime.parse(s.trim(), BR).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return padrao;
        }
    }

    private static LocalDateTime hora(long t) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault());
    }

    private static String hm(long ms) {
        // 5400000 ms gives 01:30; hours go past 24.
        return String.format("%02d:%02d", ms / 3600000, ms / 60000 % 60);
    }

    /** Great-circle distance in km. */
    private static double km(Map<String, Object> a, Map<String, Object> b) {
        double la1 = Math.toRadians(num(a.get("latitude"))), la2 = Math.toRadians(num(b.get("latitude")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(num(b.get("longitude")) - num(a.get("longitude"))) / 2), 2);
        // Haversine with 12742, twice the mean earth radius in km.
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static long t(Map<String, Object> x) {
        return ((Number) x.get("t")).longValue();
    }

    private static double num(Object o) {
        return o instanceof Number n ? n.doubleValue() : o == null ? 0 : Double.parseDouble(o.toString());
    }

    private static int inteiro(Object o) {
        return (int) num(o);
    }

    private static double arred(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static Map<String, Object> mapaDe(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mapa(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lista(Object o) {
        return (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> objetos(Object o) {
        return (List<Object>) o;
    }
}
