package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class MrdPlugin implements PluginLifecycle, MethodHandler {
    public MethodChannel channel;

    public static byte[] handleCommand(MethodCall call) {
        String name = (String) call.argument("name");
        if (name == null) {
            Log.error("cmd 需 name");
            return null;
        }
        List list = (List) call.argument("args");
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        if (MrdSingletons.encoder == null) {
            synchronized (MrdSingletons.class) {
                if (MrdSingletons.encoder == null) {
                    MrdSingletons.encoder = new CommandEncoder(0);
                }
            }
        }
        CommandBase cmd = MrdSingletons.encoder;
        byte[] bArr;
        switch (name) {
            case "sport":
                int status = ((Number) list.get(0)).intValue();
                ByteResult enc = status != 1 ? status != 2 ? cmd.encodeStart() : cmd.encodeResume() : cmd.encodePause();
                bArr = (byte[]) enc.payload;
                break;
            case "stopTest":
                ByteResult enc2 = cmd.encodeReset();
                bArr = (byte[]) enc2.payload;
                break;
            case "historyData":
                ByteResult enc3 = cmd.encodeDeviceInfo();
                bArr = (byte[]) enc3.payload;
                break;
            case "hrvHistory":
                ByteResult enc4 = cmd.encodeSetChannel(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc4.payload;
                break;
            case "hrTest":
                ByteResult enc5 = cmd.encodeSetPeriod(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc5.payload;
                break;
            case "bpData":
                ByteResult enc6 = cmd.encodeSetSpeed(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc6.payload;
                break;
            case "tempData":
                ByteResult enc7 = cmd.encodeSetVolume(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc7.payload;
                break;
            case "boData":
                ByteResult enc8 = cmd.encodeSetMode(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc8.payload;
                break;
            case "hrData":
                ByteResult enc9 = cmd.encodeSetAngle(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc9.payload;
                break;
            case "ecgHrData":
                ByteResult enc10 = cmd.encodeSetLevel(((Number) list.get(0)).intValue());
                bArr = (byte[]) enc10.payload;
                break;
            case "setTime":
                ByteResult enc11 = cmd.encodeCurrentTime();
                bArr = (byte[]) enc11.payload;
                break;
            case "timingHr":
                boolean flag = ((Number) list.get(0)).intValue() == 1;
                ByteResult enc12 = cmd.encodeSetFlag(((Number) list.get(1)).intValue(), flag);
                bArr = (byte[]) enc12.payload;
                break;
            case "system": {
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
                if (list.isEmpty()) {
                    ByteResult enc13 = cmd.encodeSetRange(code);
                    bArr = (byte[]) enc13.payload;
                    break;
                } else {
                    ByteResult enc14 = cmd.encodeSetParameter(code, ((Number) list.get(0)).intValue());
                    bArr = (byte[]) enc14.payload;
                    break;
                }
            }
            default:
                Log.error("".concat(name));
                bArr = null;
                break;
        }
        return bArr;
    }

    @Override // unnamed.PluginLifecycle
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getClass();
        CommandEncoder encoder;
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
        methodChannel.setMethodCallHandler(this);
        this.channel = methodChannel;
    }

    @Override // unnamed.PluginLifecycle
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        binding.getClass();
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        this.channel = null;
    }

    @Override // unnamed.MethodHandler
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        call.getClass();
        try {
            String str = (String) call.method;
            switch (str.hashCode()) {
                case 98618:
                    if (str.equals("cmd")) {
                        result.success(handleCommand(call));
                        return;
                    }
                    break;
                case 106437299:
                    if (str.equals("parse")) {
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
                        Pair pairTo = new Pair("type", NameTables.nameOf(parsed.command));
                        Pair pairTo2 = new Pair("json", (String) parsed.jsonData);
                        Integer status2 = parsed.readStatus;
                        result.success(MapsKt.mapOf(pairTo, pairTo2, new Pair("status", status2)));
                        return;
                    }
                    break;
                case 111641624:
                    if (str.equals("")) {
                        result.success(MapsKt.mapOf(new Pair("write", ""), new Pair("notify", "")));
                        return;
                    }
                    break;
                default:
                    break;
            }
            result.notImplemented();
        } catch (Exception e) {
            result.error("mrd_sdk_error", e.getMessage(), null);
        }
    }
}
