package com.calverex.sdk.matter.presenter.pipeline.bean;

import java.util.List;

/**
 * A command reply from the pipeline: {"data": {"attributes": [...]}}.
 */
public class PipelineData {
    public String reqType;
    public CommandData data;

    public static class CommandData {
        public String command;
        public String seq;
        public boolean success;
        public List<Attribute> attributes;

        /**
         * One attribute of a read reply; code is set instead of payload when the read failed.
         */
        public static class Attribute {
            public long endpointId;
            public long clusterId;
            public long attributeId;
            /**
             * Integer so that a missing code reads null; check code before reading payload.
             */
            public Integer code;
            public Object payload;
        }
    }
}
