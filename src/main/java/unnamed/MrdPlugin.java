/*
 * Bridges a Flutter MethodChannel to a device command layer. onAttachedToEngine puts a fresh
 * CommandEncoder and CommandDispatcher into MrdSingletons and registers this object as the call
 * handler. onMethodCall sends "cmd" calls to handleCommand, which turns a command name plus
 * numeric arguments into an encoded byte frame. It sends "parse" calls to the dispatcher, which
 * decodes a received byte array into a map of type, JSON and status. Both paths create their
 * singleton lazily if attach has not set it, and any exception raised while handling a call goes
 * back to Dart as an error reply.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class MrdPlugin implements PluginLifecycle, MethodHandler {
    /**
     * Set while attached; onDetachedFromEngine unregisters the handler and clears it.
     */
    public MethodChannel channel;

    /**
     * Returns the payload of the encoded frame for the command named in the "name" argument, or
     * null when that name is missing or unknown. Numeric inputs come from the optional "args"
     * list, and a command that reads an index the list lacks throws IndexOutOfBoundsException,
     * which onMethodCall turns into an error reply.
     */
    public static byte[] handleCommand(MethodCall call) {
        String name = (String) call.argument("name");
        if (name == null) {
            Log.error("cmd 需 name");
            return null;
        }
        List list = (List) call.argument("args");
        // A missing args list becomes empty, so the system branch can test isEmpty and the other
        // branches fail on an index rather than on null.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // Double-checked creation covers calls that arrive before onAttachedToEngine has set the
        // encoder; a later attach replaces this instance with its own.
        if (MrdSingletons.encoder == null) {
            synchronized (MrdSingletons.class) {
                if (MrdSingletons.encoder == null) {
                    MrdSingletons.encoder = new CommandEncoder(0);
                }
            }
        }
        CommandBase cmd = MrdSingletons.encoder;
        byte[] frame;
        switch (name) {
            case "sport":
                int status = ((Number) list.get(0)).intValue();
                // Status 1 pauses, 2 resumes and any other value starts; for example, args [2]
                // gives encodeResume.
                ByteResult enc = status != 1 ? status != 2 ? cmd.encodeStart() : cmd.encodeResume() : cmd.encodePause();
                frame = enc.payload;
                break;
            case "stopTest":
                frame = cmd.encodeStopTest().payload;
                break;
            case "historyData":
                frame = cmd.encodeHistoryData().payload;
                break;
            case "hrvHistory":
                frame = cmd.encodeHrvHistory(((Number) list.get(0)).intValue()).payload;
                break;
            case "hrTest":
                frame = cmd.encodeHrTest(((Number) list.get(0)).intValue()).payload;
                break;
            case "bpData":
                frame = cmd.encodeBpData(((Number) list.get(0)).intValue()).payload;
                break;
            case "tempData":
                frame = cmd.encodeTempData(((Number) list.get(0)).intValue()).payload;
                break;
            case "boData":
                frame = cmd.encodeBoData(((Number) list.get(0)).intValue()).payload;
                break;
            case "hrData":
                frame = cmd.encodeHrData(((Number) list.get(0)).intValue()).payload;
                break;
            case "ecgHrData":
                frame = cmd.encodeEcgHrData(((Number) list.get(0)).intValue()).payload;
                break;
            case "setTime":
                frame = cmd.encodeCurrentTime().payload;
                break;
            case "timingHr":
                // Needs two args: args[0] equal to 1 sets the flag, and args[1] becomes the first
                // encodeTimingHr argument, so [1, 30] gives encodeTimingHr(30, true).
                boolean flag = ((Number) list.get(0)).intValue() == 1;
                frame = cmd.encodeTimingHr(((Number) list.get(1)).intValue(), flag).payload;
                break;
            case "system": {
                // The enum name is read from its own "enum" argument, not from args.
                String enumName = (String) call.argument("enum");
                if (enumName == null) {
                    Log.error("system 需 enum 名");
                    return null;
                }
                // System command code by enum name; unknown names are logged and give 0
                int code;
                if (enumName.equals("reset")) {
                    code = 1;
                } else if (enumName.equals("initializeBMA250")) {
                    code = 2;
                } else if (enumName.equals("initializeTP")) {
                    code = 3;
                } else if (enumName.equals("brightness")) {
                    code = 4;
                } else if (enumName.equals("version")) {
                    code = 5;
                } else if (enumName.equals("battery")) {
                    code = 6;
                } else if (enumName.equals("restore")) {
                    code = 7;
                } else if (enumName.equals("clearData")) {
                    code = 8;
                } else if (enumName.equals("shutDown")) {
                    code = 9;
                } else if (enumName.equals("HrCorrectingOpen")) {
                    code = 10;
                } else if (enumName.equals("HrCorrectingClose")) {
                    code = 11;
                } else if (enumName.equals("WatchScreenInfo")) {
                    code = 12;
                } else if (enumName.equals("AccelerometerEnable")) {
                    code = 13;
                } else if (enumName.equals("AccelerometerDisable")) {
                    code = 14;
                } else if (enumName.equals("PhoneState")) {
                    code = 15;
                } else {
                    Log.error("No enum constant com.manridy.sdk_mrd2019.bean.send.SystemEnum.".concat(enumName));
                    code = 0;
                }
                // With no args only the code is encoded; otherwise args[0] is sent with it, so
                // enum "brightness" with args [3] gives encodeSystem(4, 3).
                if (list.isEmpty()) {
                    frame = cmd.encodeSystem(code).payload;
                    break;
                } else {
                    frame = cmd.encodeSystem(code, ((Number) list.get(0)).intValue()).payload;
                    break;
                }
            }
            default:
                // Unknown names are logged and give a null frame, which onMethodCall still returns
                // as a successful null result.
                Log.error("".concat(name));
                frame = null;
                break;
        }
        return frame;
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        // Throws NullPointerException on a null binding before any state changes.
        binding.getClass();
        CommandEncoder encoder;
        // Each attach builds new encoder and dispatcher instances, replacing whatever an earlier
        // attach or lazy creation left in MrdSingletons.
        synchronized (CommandBase.class) {
            encoder = new CommandEncoder(1);
        }
        MrdSingletons.encoder = encoder;
        CommandDispatcher dispatcher;
        synchronized (CommandBase.class) {
            dispatcher = new CommandDispatcher();
        }
        MrdSingletons.dispatcher = dispatcher;
        MethodChannel methodChannel = new MethodChannel(binding.binaryMessenger, "", 1);
        // Calls reach onMethodCall only once the handler is set; the channel is kept so detach can
        // remove the handler again.
        methodChannel.setMethodCallHandler(this);
        this.channel = methodChannel;
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        binding.getClass();
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            // Only the handler is removed; the encoder and dispatcher stay in MrdSingletons.
            methodChannel.setMethodCallHandler(null);
        }
        this.channel = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // This null check sits outside the try, so a null call throws instead of becoming an error
        // reply.
        call.getClass();
        try {
            String method = call.method;
            // Matches on hashCode first and then confirms with equals, so a hash collision cannot
            // pick the wrong branch; names that match nothing fall through to notImplemented.
            switch (method.hashCode()) {
                case 98618:
                    if (method.equals("cmd")) {
                        // A null frame from handleCommand is still sent as success.
                        result.success(handleCommand(call));
                        return;
                    }
                    break;
                case 106437299:
                    if (method.equals("parse")) {
                        // Arguments that are not a byte array throw ClassCastException, which the
                        // catch below reports as an error.
                        byte[] bytes = (byte[]) call.arguments;
                        if (bytes == null) {
                            result.error("", "parse 需 Uint8List", null);
                            return;
                        }
                        if (MrdSingletons.dispatcher == null) {
                            synchronized (MrdSingletons.class) {
                                if (MrdSingletons.dispatcher == null) {
                                    MrdSingletons.dispatcher = new CommandDispatcher();
                                }
                            }
                        }
                        CommandResult parsed = MrdSingletons.dispatcher.parse(bytes);
                        // Replies with a map holding the command's name from NameTables as "type",
                        // plus the parsed JSON and read status.
                        result.success(MapsKt.mapOf(new Pair("type", NameTables.nameOf(parsed.command)),
                                new Pair("json", parsed.jsonData), new Pair("status", parsed.readStatus)));
                        return;
                    }
                    break;
                case 111641624:
                    if (method.equals("")) {
                        result.success(MapsKt.mapOf(new Pair("write", ""), new Pair("notify", "")));
                        return;
                    }
                    break;
                default:
                    break;
            }
            result.notImplemented();
        } catch (Exception e) {
            // Any Exception, including bad casts or missing args indexes, becomes an error reply
            // carrying its message instead of propagating out of the handler.
            result.error("mrd_sdk_error", e.getMessage(), null);
        }
    }
}
