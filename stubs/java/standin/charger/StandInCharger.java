// Stand-in for the Bluetooth home charger (a device): it speaks the frame protocol that com.an.anble builds and parses,
// written from the app's own code only, and keeps its state in memory.
//
//     StandInCharger charger = StandInCharger.attach("AN_0123456789AB", "AA:BB:CC:DD:EE:01");
//
// puts it in range of the FastBle stand-in (BleManager.attachDevice). The pile number is the name less "AN_" (12 hex digits).
// Frames (hex): "68" + body length (2 bytes, little-endian, counted from "1080" to the end of the payload) + "1080" + time
// (4 bytes LE) + "11" + pile number (6 bytes) + command (2 bytes) + payload + checksum (byte sum mod 256) + "16".
// Requests carry the pile number as named; replies carry it byte-reversed (the app shows "AN_" + reverse(field)).
// Frames are reassembled from the app's 20-byte packets by the length field; a bad checksum drops the frame unanswered.
// Multi-byte numbers are little-endian. Reply payloads (hex offsets in the app's notify string):
//   0101 login     36 result (00 first phone bound as main, 01 main, 02 sub, 03 phone not bound, 10 wrong pile number),
//                  38-70 zero, 70-102 hardware version, 102-134 software version, 134-166 terminal version (ASCII, 0-padded)
//   0102 account   36 result: add (op 003) 01/02, unbind self (002) or other (004) 11/12; unbinding the main phone unbinds all
//   0202 accounts  36-108 six 12-digit slots: phone + "0", empty slots zero
//   0203 status    36 power kW*100, 40 SOC*100 (0: AC charger, no BMS), 44 gun (01 in), 46 mode+1 (01 plug-in, 02 card),
//                  48 state (00 free, 01 reserved, 03 charging), 50 session start s, 58 V*10, 62 A*10, 66 energy Wh,
//                  74 session s, 82-94 zero, 94 system fault bits, 98 gun fault bits, 102 reservation s, 110 reservation
//                  mode (00 none, 01 once, 02 daily), 112-116 zero, 116 charge mode (00 plug-in, 01 card)
//   0104 start(01)/stop(02), 0105 status reset, 0505 factory reset, 0204 reservation, 0302 mode+power, 0502 timing,
//   0b02 console set, 0d02 network mode, 0405 cancel upgrade, 0702 wifi, 0902 tcp: 36 result 01 done / 00 refused
//   0402 params    36 mode, 38 power limit kW*10
//   0602 timing    36 slot count, then two slots of start HHmm, end HHmm, enabled (01)
//   0103 records   36 count, 40 30 slots: start s, energy Wh, duration s, mode (00 plug-in, 02 app, 03 reservation,
//                  04 timing), stop reason (01.. as ChargeUtils: 03 app, 04 timing end, 06 gun out, 07.. faults)
//   0303 faults    36 count, 40 30 slots: time s, fault code, 00 occurred / 01 restored
//   0c02 console   36 run mode, 38 work mode, 40 power kW*10, 44 sn1, 46 CP*100 (signed), 50 version name, 82 hardware version
//   0205 upgrade   36 01 accepted (not charging, size > 0) / 00; then 0305 chunk requests: 36 chunk number (echoed by the app),
//                  40 progress %, 42 zero, 44 offset, 52 length (the last one: progress 100, length 0)
// Test hooks: setGunPlugged, setTimingSlot, fault, elapse (moves the device clock), detach, and a few read-only getters.
package standin.charger;

import com.clj.fastble.BleManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

public class StandInCharger {

    private static final String SERVICE_PHONE = "18888888888";
    private static final int VOLTS10 = 2200;
    private static final int CHUNK = 128;
    // fault code, s(ystem)/g(un) bit, stop reason
    private static final String FAULTS = "01s007 08s10b 06s20c 07s30d 0bs40e 0as50e 02g008 03g109 04g20a 05g30e 09g40e";

    private final String mac;
    private String name;
    private String pile;
    private Consumer<byte[]> notify;
    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    private long skew;

    private final List<String> phones = new ArrayList<>();
    private String session;
    private boolean gun = true;
    private String mode = "00";
    private int power10 = 70;
    private boolean charging;
    private long startTime, lastTick, chargeSecs;
    private double energyWh;
    private String startMode;
    private long resTime;
    private String resMode = "00";
    private final String[] slots = {"0000000000", "0000000000"};
    private String timingKey = "";
    private final List<String> records = new ArrayList<>();
    private final List<String> faults = new ArrayList<>();
    private int sysBits, gunBits;
    private String ssid = "", password = "", tcpIp = "";
    private int tcpPort;
    private boolean networkMode;
    private String runModel = "00", workModel = "00", sn1 = "01", cp = "0000";
    private String versionName = ascii("AN-HC7", 16), hwVersion = ascii("HW-V1.2", 16);
    private final String softVersion = ascii("AN7K-V2.1", 16), terminalVersion = ascii("-T1.5", 16);
    private byte[] firmware;
    private int firmwareAt, chunkNo;
    private boolean upgrading, asking;

    private StandInCharger(String name, String mac) {
        this.mac = mac;
        setName(name);
    }

    public static StandInCharger attach(String name, String mac) {
        return new StandInCharger(name, mac);
    }

    public void detach() {
        BleManager.attachDevice(name, mac, 0, null);
    }

    private void setName(String newName) {
        String number = newName.replace("AN_", "");
        if (!number.matches("[0-9a-fA-F]{12}")) {
            throw new IllegalArgumentException("pile number must be 12 hex digits: " + newName);
        }
        name = newName;
        pile = number.toLowerCase();
        notify = BleManager.attachDevice(name, mac, -50, this::receive);
    }

    public String getName() {
        return name;
    }

    public List<String> getPhones() {
        return new ArrayList<>(phones);
    }

    public boolean isCharging() {
        tick();
        return charging;
    }

    public double getEnergyWh() {
        tick();
        return energyWh;
    }

    public byte[] getFirmware() {
        return upgrading ? null : firmware;
    }

    public String getWifi() {
        return ssid + "/" + password + "@" + tcpIp + ":" + tcpPort + (networkMode ? " (network mode)" : "");
    }

    /** Moves the device clock on: charging energy and time grow, reservations and timing slots fire. */
    public void elapse(long seconds) {
        tick();
        skew += seconds;
        tick();
    }

    /** Plugging in starts a plug-in charge when nothing is scheduled; pulling the gun ends a charge (reason 06). */
    public void setGunPlugged(boolean plugged) {
        tick();
        boolean was = gun;
        gun = plugged;
        if (!plugged && charging) {
            stop("06");
        } else if (plugged && !was && !charging && mode.equals("00") && resTime == 0
                && !slots[0].endsWith("01") && !slots[1].endsWith("01")) {
            start("00");
        }
    }

    /** Stores a timed slot (HHmm to HHmm, enabled) as the app's 0502 command would. */
    public void setTimingSlot(int i, String from, String to) {
        slots[i] = from + to + "01";
    }

    /** A fault (codes as ChargeUtils.getFaultReason) occurs or is restored: logged, shown in the status bits. */
    public void fault(String code, boolean occurred) {
        tick();
        faults.add(0, le(now(), 4) + code + (occurred ? "00" : "01"));
        if (faults.size() > 30) {
            faults.remove(30);
        }
        String entry = null;
        for (String e : FAULTS.split(" ")) {
            if (e.startsWith(code)) {
                entry = e;
            }
        }
        if (entry == null) {
            return;
        }
        int bit = 1 << (entry.charAt(3) - '0');
        boolean system = entry.charAt(2) == 's';
        if (occurred) {
            if (system) {
                sysBits |= bit;
            } else {
                gunBits |= bit;
            }
            if (charging) {
                stop(entry.substring(4, 6));
            }
        } else if (system) {
            sysBits &= ~bit;
        } else {
            gunBits &= ~bit;
        }
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + skew;
    }

    private void receive(byte[] packet) {
        in.write(packet, 0, packet.length);
        byte[] b = in.toByteArray();
        int p = 0;
        while (p < b.length) {
            if ((b[p] & 0xff) != 0x68) {
                p++;
                continue;
            }
            if (b.length - p < 3) {
                break;
            }
            int total = ((b[p + 1] & 0xff) | (b[p + 2] & 0xff) << 8) + 5;
            if (b.length - p < total) {
                break;
            }
            int sum = 0;
            for (int i = p; i < p + total - 2; i++) {
                sum += b[i] & 0xff;
            }
            if ((sum & 0xff) == (b[p + total - 2] & 0xff) && (b[p + total - 1] & 0xff) == 0x16 && total >= 20) {
                StringBuilder hex = new StringBuilder();
                for (int i = p; i < p + total; i++) {
                    hex.append(String.format("%02x", b[i] & 0xff));
                }
                String f = hex.toString();
                try {
                    handle(f.substring(20, 32), f.substring(32, 36), f.substring(36, f.length() - 4));
                } catch (RuntimeException e) {
                    // a payload shorter than its command needs: ignored, as a device would
                }
                p += total;
            } else {
                p++;
            }
        }
        in.reset();
        // a short packet ends the app's write: what is left of it is no frame
        if (packet.length >= 20 && p < b.length) {
            in.write(b, p, b.length - p);
        }
    }

    private void handle(String to, String cmd, String p) {
        tick();
        switch (cmd) {
            case "0101":
                login(to, p.length() >= 11 ? p.substring(0, 11) : p);
                break;
            case "0102":
                account(p.substring(0, 11), p.substring(11, 14));
                break;
            case "0202":
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    list.append(i < phones.size() ? phones.get(i) + "0" : "000000000000");
                }
                send(cmd, list.toString());
                break;
            case "0203":
                send(cmd, status());
                break;
            case "0104":
                boolean done;
                if (p.startsWith("01")) {
                    done = !charging && gun && mode.equals("00") && sysBits == 0 && gunBits == 0 && !upgrading;
                    if (done) {
                        start("02");
                    }
                } else {
                    done = charging;
                    if (done) {
                        stop("03");
                    }
                }
                send(cmd, done ? "01" : "00");
                break;
            case "0105":
                if (!charging) {
                    sysBits = 0;
                    gunBits = 0;
                }
                send(cmd, charging ? "00" : "01");
                break;
            case "0505":
                if (!charging) {
                    factoryReset();
                }
                send(cmd, charging ? "00" : "01");
                break;
            case "0204":
                send(cmd, reservation(num(p.substring(0, 8)), p.substring(8, 10)) ? "01" : "00");
                break;
            case "0302":
                String m = p.substring(0, 2);
                int w = (int) num(p.substring(2, 6));
                boolean ok = !charging && (m.equals("00") || m.equals("01")) && w >= 30 && w <= 70;
                if (ok) {
                    mode = m;
                    power10 = w;
                }
                send(cmd, ok ? "01" : "00");
                break;
            case "0402":
                send(cmd, mode + le(power10, 2));
                break;
            case "0502":
                slots[0] = p.substring(2, 12);
                slots[1] = p.substring(12, 22);
                timingKey = "";
                send(cmd, "01");
                break;
            case "0602":
                int count = (slots[0].startsWith("00000000") ? 0 : 1) + (slots[1].startsWith("00000000") ? 0 : 1);
                send(cmd, le(count, 1) + slots[0] + slots[1]);
                break;
            case "0702":
                ssid = text(p.substring(0, 64));
                password = text(p.substring(64, 128));
                send(cmd, "01");
                break;
            case "0902":
                tcpIp = text(p.substring(0, 64));
                tcpPort = (int) num(p.substring(64, 68));
                send(cmd, "01");
                break;
            case "0d02":
                boolean net = p.startsWith("01") && !ssid.isEmpty() && !tcpIp.isEmpty() && !charging;
                if (net || !p.startsWith("01")) {
                    networkMode = net;
                }
                send(cmd, net || !p.startsWith("01") ? "01" : "00");
                break;
            case "0c02":
                send(cmd, runModel + workModel + le(power10, 2) + sn1 + cp + versionName + hwVersion);
                break;
            case "0b02":
                int w2 = (int) num(p.substring(16, 20));
                boolean set = !charging && w2 >= 30 && w2 <= 70 && p.substring(0, 12).matches("[0-9a-f]{12}");
                if (set) {
                    runModel = p.substring(12, 14);
                    workModel = p.substring(14, 16);
                    power10 = w2;
                    sn1 = p.substring(20, 22);
                    cp = p.substring(22, 26);
                    versionName = p.substring(26, 58);
                    hwVersion = p.substring(58, 90);
                    setName("AN_" + p.substring(0, 12).toUpperCase());
                }
                send(cmd, set ? "01" : "00");
                break;
            case "0205":
                long size = num(p.substring(p.length() - 8));
                upgrading = !charging && size > 0;
                send(cmd, upgrading ? "01" : "00");
                if (upgrading) {
                    firmware = new byte[(int) size];
                    firmwareAt = 0;
                    chunkNo = 0;
                    askChunk();
                }
                break;
            case "0305":
                if (upgrading) {
                    String data = p.substring(4);
                    int len = Math.min(CHUNK, firmware.length - firmwareAt);
                    if (num(p.substring(0, 4)) == chunkNo && data.length() == len * 2) {
                        for (int i = 0; i < len; i++) {
                            firmware[firmwareAt + i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
                        }
                        firmwareAt += len;
                        chunkNo++;
                        upgrading = firmwareAt < firmware.length;
                    }
                    askChunk();
                }
                break;
            case "0405":
                send(cmd, upgrading ? "01" : "00");
                if (upgrading) {
                    upgrading = false;
                    firmware = null;
                }
                break;
            case "0103":
                send(cmd, log(records, 28));
                break;
            case "0303":
                send(cmd, log(faults, 12));
                break;
            default:
                break;
        }
    }

    private void login(String to, String phone) {
        String result;
        if (!to.equalsIgnoreCase(pile)) {
            result = "10";
        } else if (phone.equals(SERVICE_PHONE)) {
            result = "01";
        } else if (phones.isEmpty()) {
            phones.add(phone);
            result = "00";
        } else {
            int i = phones.indexOf(phone);
            result = i == 0 ? "01" : i > 0 ? "02" : "03";
        }
        session = result.equals("03") || result.equals("10") ? null : phone;
        send("0101", result + zeros(16) + hwVersion + softVersion + terminalVersion);
    }

    private void account(String phone, String op) {
        boolean main = session != null && (session.equals(SERVICE_PHONE) || phones.indexOf(session) == 0);
        int i = phones.indexOf(phone);
        String result;
        if (op.equals("003")) {
            boolean ok = main && i < 0 && phones.size() < 6 && phone.matches("\\d{11}");
            if (ok) {
                phones.add(phone);
            }
            result = ok ? "01" : "02";
        } else if (op.equals("002") && !phone.equals(session)) {
            result = "12";
        } else if (op.equals("002") && i == 0) {
            phones.clear();
            result = "11";
        } else if ((op.equals("002") || main && op.equals("004")) && i > 0) {
            phones.remove(i);
            result = "11";
        } else {
            result = "12";
        }
        send("0102", result);
    }

    private boolean reservation(long time, String m) {
        if (time == 0) {
            resTime = 0;
            resMode = "00";
            return true;
        }
        if (charging || !mode.equals("00") || !(m.equals("01") || m.equals("02"))) {
            return false;
        }
        while (m.equals("02") && time <= now()) {
            time += 86400;
        }
        if (time <= now()) {
            return false;
        }
        resTime = time;
        resMode = m;
        return true;
    }

    private String status() {
        int amps10 = charging ? power10 * 1000 / 220 : 0;
        String state = charging ? "03" : resTime > 0 ? "01" : "00";
        return le(charging ? VOLTS10 * amps10 / 1000 : 0, 2) + le(0, 2) + (gun ? "01" : "00")
                + (mode.equals("00") ? "01" : "02") + state + le(startTime, 4) + le(VOLTS10, 2) + le(amps10, 2)
                + le(Math.round(energyWh), 4) + le(chargeSecs, 4) + zeros(6) + le(sysBits, 2) + le(gunBits, 2)
                + le(resTime, 4) + resMode + zeros(2) + mode;
    }

    private void start(String how) {
        charging = true;
        startMode = how;
        startTime = now();
        lastTick = startTime;
        chargeSecs = 0;
        energyWh = 0;
    }

    private void stop(String reason) {
        charging = false;
        records.add(0, le(startTime, 4) + le(Math.round(energyWh), 4) + le(chargeSecs, 4) + startMode + reason);
        if (records.size() > 30) {
            records.remove(30);
        }
    }

    private void tick() {
        long t = now();
        if (charging && t > lastTick) {
            int amps10 = power10 * 1000 / 220;
            energyWh += VOLTS10 * amps10 / 100.0 * (t - lastTick) / 3600;
            chargeSecs = t - startTime;
        }
        lastTick = t;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        int hhmm = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
        int slot = -1;
        for (int i = 0; i < 2; i++) {
            if (slots[i].endsWith("01") && slots[i].substring(0, 8).matches("\\d{8}")) {
                int from = Integer.parseInt(slots[i].substring(0, 4));
                int to = Integer.parseInt(slots[i].substring(4, 8));
                if (hhmm >= from && hhmm < to) {
                    slot = i;
                }
            }
        }
        if (charging && "04".equals(startMode) && slot < 0) {
            stop("04");
        }
        boolean ready = !charging && gun && mode.equals("00") && sysBits == 0 && gunBits == 0 && !upgrading;
        if (resTime > 0 && t >= resTime) {
            if (ready) {
                start("03");
            }
            if (resMode.equals("02")) {
                while (resTime <= t) {
                    resTime += 86400;
                }
            } else {
                resTime = 0;
                resMode = "00";
            }
        } else if (ready && slot >= 0) {
            String key = c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR) + "-" + slot;
            if (!key.equals(timingKey)) {
                timingKey = key;
                start("04");
            }
        }
    }

    private void factoryReset() {
        phones.clear();
        session = null;
        mode = "00";
        power10 = 70;
        resTime = 0;
        resMode = "00";
        slots[0] = "0000000000";
        slots[1] = "0000000000";
        records.clear();
        faults.clear();
        sysBits = 0;
        gunBits = 0;
        ssid = "";
        password = "";
        tcpIp = "";
        tcpPort = 0;
        networkMode = false;
    }

    private void askChunk() {
        // one request at a time: repeated chunk frames while one is pending are not answered twice
        if (asking) {
            return;
        }
        asking = true;
        final byte[] target = firmware;
        // the charger writes each chunk to flash before it asks for the next one (about 20 ms)
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                asking = false;
                if (firmware != target) {
                    return;
                }
                int len = upgrading ? Math.min(CHUNK, firmware.length - firmwareAt) : 0;
                int progress = (int) (100L * firmwareAt / firmware.length);
                send("0305", le(chunkNo, 2) + le(progress, 1) + "00" + le(firmwareAt, 4) + le(len, 4));
            }
        }, 20);
    }

    private static String log(List<String> entries, int width) {
        StringBuilder s = new StringBuilder(le(entries.size(), 2));
        for (int i = 0; i < 30; i++) {
            s.append(i < entries.size() ? entries.get(i) : zeros(width / 2));
        }
        return s.toString();
    }

    private void send(String cmd, String payload) {
        String body = "1080" + le(now(), 4) + "11" + reverse(pile) + cmd + payload;
        String frame = "68" + le(body.length() / 2, 2) + body;
        int sum = 0;
        byte[] bytes = new byte[frame.length() / 2 + 2];
        for (int i = 0; i < bytes.length - 2; i++) {
            bytes[i] = (byte) Integer.parseInt(frame.substring(i * 2, i * 2 + 2), 16);
            sum += bytes[i] & 0xff;
        }
        bytes[bytes.length - 2] = (byte) sum;
        bytes[bytes.length - 1] = 0x16;
        notify.accept(bytes);
    }

    private static String le(long value, int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            s.append(String.format("%02x", (value >> (8 * i)) & 0xff));
        }
        return s.toString();
    }

    private static long num(String leHex) {
        return Long.parseLong(reverse(leHex), 16);
    }

    private static String reverse(String hex) {
        StringBuilder s = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            s.append(hex, i, i + 2);
        }
        return s.toString();
    }

    private static String zeros(int bytes) {
        return le(0, bytes);
    }

    private static String ascii(String text, int bytes) {
        StringBuilder s = new StringBuilder();
        for (char ch : text.toCharArray()) {
            s.append(String.format("%02x", (int) ch));
        }
        while (s.length() < bytes * 2) {
            s.append("00");
        }
        return s.toString();
    }

    private static String text(String hex) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            int ch = Integer.parseInt(hex.substring(i, i + 2), 16);
            if (ch != 0) {
                s.append((char) ch);
            }
        }
        return s.toString();
    }
}
