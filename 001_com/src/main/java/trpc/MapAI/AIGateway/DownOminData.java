/*
 * Parses two nested protobuf messages with no generated code. ContextToOminData.parseFrom walks
 * the top-level bytes and passes field 1's bytes to InstructionData.parseFrom, which keeps its own
 * field 1 as raw bytes. Unknown fields are skipped, and absent fields leave empty objects rather
 * than null.
 */
package trpc.MapAI.AIGateway;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Downstream message of the map AI gateway (down_omin_data.proto). It reads the protobuf wire
 * format: instruction_data is field 1 of ContextToOminData, and data is field 1 of it.
 */
public final class DownOminData {

    private DownOminData() {
    }

    public static final class InstructionData {
        private ByteString data = ByteString.EMPTY;

        public ByteString getData() {
            return data;
        }

        static InstructionData parseFrom(ByteString bytes) throws IOException {
            InstructionData result = new InstructionData();
            CodedInputStream input = bytes.newCodedInput();
            int tag;
            // readTag returns 0 at the end of the input, which ends the loop.
            while ((tag = input.readTag()) != 0) {
                // Tag 10 is field number 1 (10>>3) with wire type 2 (10&7), meaning
                // length-delimited.
                if (tag == 10) {
                    // If the field repeats, the last occurrence wins.
                    result.data = input.readBytes();
                } else if (!input.skipField(tag)) {
                    break;
                }
            }
            return result;
        }

        @Override
        public String toString() {
            // Prints only the byte count, not the payload.
            return "InstructionData{data=" + data.size() + " bytes}";
        }
    }

    public static final class ContextToOminData {
        private InstructionData instructionData = new InstructionData();

        public InstructionData getInstructionData() {
            return instructionData;
        }

        public static ContextToOminData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            ContextToOminData result = new ContextToOminData();
            try {
                CodedInputStream input = CodedInputStream.newInstance(bytes);
                int tag;
                while ((tag = input.readTag()) != 0) {
                    if (tag == 10) {
                        // The nested message is parsed from its own sub-bytes; a repeated field 1
                        // replaces the earlier result.
                        result.instructionData = InstructionData.parseFrom(input.readBytes());
                    } else if (!input.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrown unchanged, because InvalidProtocolBufferException is an IOException and
                // would otherwise be wrapped by the next catch.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return result;
        }

        @Override
        public String toString() {
            return "ContextToOminData{instructionData=" + instructionData + "}";
        }
    }
}
