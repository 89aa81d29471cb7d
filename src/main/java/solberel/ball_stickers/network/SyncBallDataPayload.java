/*
 * Mirrors one ball's sticker layout from server to client. fromBallData flattens BallStickerData
 * into a slot number, a list of StickerInfo with string ids, and a preset ordinal. The codec sends
 * the slot, the list size, each StickerInfo, and then the ordinal, and toBallData rebuilds
 * BallStickerData on the receiving side. Ids travel as strings and are parsed back with
 * class_2960.method_12829, where a null result drops that sticker.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.component.BallStickerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload sent from server to client to synchronize ball sticker data.
 * Synced when clients need to display ball configurations.
 */
public record SyncBallDataPayload(
    int slot,
    List<SyncBallDataPayload.StickerInfo> stickers,
    int presetOrdinal
) implements class_8710 {
    
    public static final class_8710.class_9154<SyncBallDataPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "sync_ball_data")
    );
    
    public static final class_9139<class_9129, SyncBallDataPayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                // The layout is the slot int, the sticker count int, the stickers, and
                // presetOrdinal last. The reader follows the same order, so a sticker count of 0
                // goes straight to the ordinal.
                buf.method_53002(value.slot());
                buf.method_53002(value.stickers().size());
                for (StickerInfo info : value.stickers()) {
                    StickerInfo.CODEC.encode(buf, info);
                }
                buf.method_53002(value.presetOrdinal());
            },
            buf -> {
                int slot = buf.readInt();
                int size = buf.readInt();
                // The decoded size only drives the loop count. Each entry is read by
                // StickerInfo.CODEC in the order it was written, so the list keeps the sender's
                // order.
                List<StickerInfo> stickers = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    stickers.add(StickerInfo.CODEC.decode(buf));
                }
                int preset = buf.readInt();
                return new SyncBallDataPayload(slot, stickers, preset);
            }
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    /**
     * Creates a SyncBallDataPayload from BallStickerData.
     */
    public static SyncBallDataPayload fromBallData(int slot, BallStickerData data) {
        List<StickerInfo> stickers = new ArrayList<>();
        int presetOrdinal = 5; // Preset used when there is no data
        
        // A null data argument yields an empty sticker list with ordinal 5 rather than an error.
        if (data != null) {
            presetOrdinal = data.presetOrdinal();
            for (BallStickerData.AppliedSticker applied : data.stickers()) {
                // Each applied sticker keeps its grid position and delay as they are. Only its id
                // is turned into a string with toString, and toBallData parses it back.
                stickers.add(new StickerInfo(
                    applied.stickerId().toString(),
                    applied.gridX(),
                    applied.gridY(),
                    applied.delayTicks()
                ));
            }
        }
        
        return new SyncBallDataPayload(slot, stickers, presetOrdinal);
    }
    
    /**
     * Converts to BallStickerData, skipping unparsable sticker ids.
     */
    public BallStickerData toBallData() {
        List<BallStickerData.AppliedSticker> appliedStickers = new ArrayList<>();
        
        for (StickerInfo info : stickers) {
            class_2960 id = class_2960.method_12829(info.stickerId());
            // Example: three entries where the second id fails to parse give a BallStickerData
            // holding the first and third stickers in their original order. presetOrdinal is
            // passed through unchecked.
            if (id != null) {
                appliedStickers.add(new BallStickerData.AppliedSticker(id, info.gridX(), info.gridY(), info.delayTicks()));
            }
        }
        
        return new BallStickerData(appliedStickers, presetOrdinal);
    }
    
    /**
     * Sticker information for network transfer.
     */
    public record StickerInfo(String stickerId, float gridX, float gridY, int delayTicks) {
        /**
         * Fields are encoded in declaration order: string id, gridX, gridY, then delayTicks.
         * method_56905 takes one codec per field and rebuilds the record with the canonical
         * constructor.
         */
        public static final class_9139<class_9129, StickerInfo> CODEC = 
            class_9139.method_56905(
                class_9135.field_48554, StickerInfo::stickerId,
                class_9135.field_48552, StickerInfo::gridX,
                class_9135.field_48552, StickerInfo::gridY,
                class_9135.field_49675, StickerInfo::delayTicks,
                StickerInfo::new
            );
        
        public static final class_9139<class_9129, List<StickerInfo>> LIST_CODEC = 
            CODEC.method_56433(class_9135.method_56363());
    }
}
